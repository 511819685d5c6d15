/*
 * Shows a fixed list of SubCategory chips with single selection, kept in each item's isSelected
 * flag, so the caller's list objects are changed. A click clears every flag, marks the clicked
 * item and calls onClick; the full rebind that follows paints the selected chip in brandColor with
 * white text and the rest on the plain rounded background.
 */
package kr.welmeto.sdk.feature.campaign

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.welmeto.sdk.R
import kr.welmeto.sdk.data.remote.model.config.SubCategory
import kr.welmeto.sdk.databinding.RvItemSubCategoryBinding

class SubCategoryAdapter(
    private val subCategories: List<SubCategory>,
    private val brandColor: String,
    private val onClick: (subCategory: SubCategory) -> Unit,
) : RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        return SubCategoryViewHolder(
            binding = RvItemSubCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return subCategories.size
    }

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        holder.bind(subCategories[position])
    }

    /**
     * notifyDataSetChanged redraws on a later layout pass, so the flag the click handler sets
     * right after this call is shown.
     */
    fun changeSelectedState() {
        subCategories.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    inner class SubCategoryViewHolder(val binding: RvItemSubCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(subCategory: SubCategory) {
            itemView.setOnClickListener {
                changeSelectedState()
                subCategory.isSelected = true
                onClick(subCategory)
            }

            if (subCategory.isSelected) {
                // Color.parseColor throws IllegalArgumentException when brandColor is not a
                // parsable color.
                binding.tvCategoryTitle.backgroundTintList = ColorStateList.valueOf(Color.parseColor(brandColor))
                binding.tvCategoryTitle.setTextColor(Color.parseColor("#ffffff"))
            } else if (!subCategory.isSelected) {
                // Clearing the tint lets a recycled chip drop the brand color.
                binding.tvCategoryTitle.backgroundTintList = null
                binding.tvCategoryTitle.setBackgroundResource(R.drawable.background_radius_20dp)
                binding.tvCategoryTitle.setTextColor(Color.parseColor("#DE000000"))
            }

            binding.tvCategoryTitle.text = subCategory.name
        }
    }
}
