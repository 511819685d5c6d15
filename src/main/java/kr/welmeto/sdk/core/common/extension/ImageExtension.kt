package kr.welmeto.sdk.core.common.extension

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kr.welmeto.sdk.R

/**
 * 이미지를 로드하고 라운드 처리를 적용합니다.
 *
 * @param url 이미지 경로
 * @param radius 이미지 모서리의 반경
 * @param type 이미지 유형을 지정합니다. 기본값은 0이며, 0이면 썸네일, 그 외에는 카드 이미지를 의미합니다.
 */
fun ImageView.loadThumbnail(url: String, radius: Int = 12, type: Int = 0) {
    // Options are set as defaults on this context's request manager. Type 0 falls back to the
    // icon; any other type falls back to the card image.
    Glide.with(this.context)
        .setDefaultRequestOptions(
            RequestOptions().transform(RoundedCorners(radius))
                .error(if (type ==  0) R.drawable.welmeto_icon_default else R.drawable.welmeto_card_default)
        )
        .load(url)
        .into(this)
}
