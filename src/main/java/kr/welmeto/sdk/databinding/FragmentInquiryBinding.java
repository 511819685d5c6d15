/*
 * Binds an inflated fragment_inquiry layout to fifteen typed fields: a CheckBox, four EditTexts
 * and ten TextViews. inflate creates the view tree, optionally adds it to a parent, and always
 * finishes in bind. bind looks up every ID in sequence and builds the instance only when none is
 * missing. If an ID is absent, bind throws a NullPointerException that carries that ID's resource
 * name. No field is ever reassigned after construction, so an instance reflects exactly the views
 * found at bind time.
 */
package kr.welmeto.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.welmeto.sdk.R;

public final class FragmentInquiryBinding implements ViewBinding {
/**
 * The layout root, returned unchanged by getRoot; bind casts it to ConstraintLayout before storing
 * it here.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final CheckBox cbInquiryAgree;

@NonNull
public final EditText etInquiryContents;

@NonNull
public final EditText etInquiryEmail;

@NonNull
public final EditText etInquiryName;

@NonNull
public final EditText etInquiryPhone;

@NonNull
public final TextView textView10;

@NonNull
public final TextView textView11;

@NonNull
public final TextView textView4;

@NonNull
public final TextView textView5;

@NonNull
public final TextView textView6;

@NonNull
public final TextView textView7;

@NonNull
public final TextView textView8;

@NonNull
public final TextView tvInquieyPrivacy;

@NonNull
public final TextView tvInquiryCampaign;

@NonNull
public final TextView tvInquirySend;

/**
 * Private, so instances come only from bind, after each of the fifteen views has been found
 * non-null.
 */
private FragmentInquiryBinding(@NonNull ConstraintLayout rootView,
        @NonNull CheckBox cbInquiryAgree, @NonNull EditText etInquiryContents,
        @NonNull EditText etInquiryEmail, @NonNull EditText etInquiryName,
        @NonNull EditText etInquiryPhone, @NonNull TextView textView10, @NonNull TextView textView11,
        @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
        @NonNull TextView textView7, @NonNull TextView textView8,
        @NonNull TextView tvInquieyPrivacy, @NonNull TextView tvInquiryCampaign,
        @NonNull TextView tvInquirySend) {
    this.rootView = rootView;
    this.cbInquiryAgree = cbInquiryAgree;
    this.etInquiryContents = etInquiryContents;
    this.etInquiryEmail = etInquiryEmail;
    this.etInquiryName = etInquiryName;
    this.etInquiryPhone = etInquiryPhone;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvInquieyPrivacy = tvInquieyPrivacy;
    this.tvInquiryCampaign = tvInquiryCampaign;
    this.tvInquirySend = tvInquirySend;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentInquiryBinding inflate(@NonNull LayoutInflater inflater) {
  // Shortcut for inflating without a container: no parent layout params are applied and the root
  // stays detached.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentInquiryBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is false even when attaching is wanted, so the inflater returns the root itself
  // and bind always receives the layout root, not the parent.
  View root = inflater.inflate(R.layout.fragment_inquiry, parent, false);
  // parent must be non-null whenever attachToParent is true, since addView is called on it with no
  // check.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentInquiryBinding bind(@NonNull View rootView) {
  // Kept outside the labeled block so the throw after it can report which lookup failed.
  int id;
  missingId: {
    // The current ID is written before each lookup, so after a break it still holds the ID that
    // returned null.
    id = R.id.cb_inquiry_agree;
    CheckBox cbInquiryAgree = ViewBindings.findChildViewById(rootView, id);
    if (cbInquiryAgree == null) {
      break missingId;
    }

    id = R.id.et_inquiry_contents;
    EditText etInquiryContents = ViewBindings.findChildViewById(rootView, id);
    if (etInquiryContents == null) {
      break missingId;
    }

    id = R.id.et_inquiry_email;
    EditText etInquiryEmail = ViewBindings.findChildViewById(rootView, id);
    if (etInquiryEmail == null) {
      break missingId;
    }

    id = R.id.et_inquiry_name;
    EditText etInquiryName = ViewBindings.findChildViewById(rootView, id);
    if (etInquiryName == null) {
      break missingId;
    }

    id = R.id.et_inquiry_phone;
    EditText etInquiryPhone = ViewBindings.findChildViewById(rootView, id);
    if (etInquiryPhone == null) {
      break missingId;
    }

    // Lookups run in listed order, not numeric order: if both textView4 and textView10 are absent,
    // textView10 is reported because it is checked first.
    id = R.id.textView10;
    TextView textView10 = ViewBindings.findChildViewById(rootView, id);
    if (textView10 == null) {
      break missingId;
    }

    id = R.id.textView11;
    TextView textView11 = ViewBindings.findChildViewById(rootView, id);
    if (textView11 == null) {
      break missingId;
    }

    id = R.id.textView4;
    TextView textView4 = ViewBindings.findChildViewById(rootView, id);
    if (textView4 == null) {
      break missingId;
    }

    id = R.id.textView5;
    TextView textView5 = ViewBindings.findChildViewById(rootView, id);
    if (textView5 == null) {
      break missingId;
    }

    id = R.id.textView6;
    TextView textView6 = ViewBindings.findChildViewById(rootView, id);
    if (textView6 == null) {
      break missingId;
    }

    id = R.id.textView7;
    TextView textView7 = ViewBindings.findChildViewById(rootView, id);
    if (textView7 == null) {
      break missingId;
    }

    id = R.id.textView8;
    TextView textView8 = ViewBindings.findChildViewById(rootView, id);
    if (textView8 == null) {
      break missingId;
    }

    id = R.id.tv_inquiey_privacy;
    TextView tvInquieyPrivacy = ViewBindings.findChildViewById(rootView, id);
    if (tvInquieyPrivacy == null) {
      break missingId;
    }

    id = R.id.tv_inquiry_campaign;
    TextView tvInquiryCampaign = ViewBindings.findChildViewById(rootView, id);
    if (tvInquiryCampaign == null) {
      break missingId;
    }

    id = R.id.tv_inquiry_send;
    TextView tvInquirySend = ViewBindings.findChildViewById(rootView, id);
    if (tvInquirySend == null) {
      break missingId;
    }

    // Reached only when all fifteen lookups succeed; the cast throws ClassCastException unless the
    // root is a ConstraintLayout.
    return new FragmentInquiryBinding((ConstraintLayout) rootView, cbInquiryAgree,
        etInquiryContents, etInquiryEmail, etInquiryName, etInquiryPhone, textView10, textView11,
        textView4, textView5, textView6, textView7, textView8, tvInquieyPrivacy, tvInquiryCampaign,
        tvInquirySend);
  }
  // getResourceName maps the failing int ID to its package:type/entry name, which is appended to
  // the fixed message text.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
