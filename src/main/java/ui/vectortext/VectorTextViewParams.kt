/*
 * Holds options for drawable resources, padding, icon size, tint and size resources, plus one
 * mutable isRtlLayout flag declared in the class body. The class is not a data class, so equals,
 * hashCode and toString are written by hand. They make equality by value and include isRtlLayout
 * alongside every constructor property. tintColor is the only parameter without a default, so
 * every caller must pass it, even as null.
 */
package ui.vectortext

import androidx.annotation.ColorInt

class VectorTextViewParams(
    val drawableStartRes: Int? = null,
    val drawableEndRes: Int? = null,
    val drawableBottomRes: Int? = null,
    val drawableTopRes: Int? = null,
    val contentDescription: String = "",
    val compoundDrawablePadding: Int? = null,
    val iconWidth: Int? = null,
    val iconHeight: Int? = null,
    val compoundDrawablePaddingRes: Int? = null,
    @param:ColorInt
    @get:ColorInt
    val tintColor: Int?,
    val widthRes: Int? = null,
    val heightRes: Int? = null,
    val squareSizeRes: Int? = null,
){
    @JvmField
    var isRtlLayout: Boolean = false

    /**
     * Nullable Ints compare by value here, so two null fields count as equal. The fields are
     * checked in the same order that hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorTextViewParams) return false
        return drawableStartRes == other.drawableStartRes &&
            drawableEndRes == other.drawableEndRes &&
            drawableBottomRes == other.drawableBottomRes &&
            drawableTopRes == other.drawableTopRes &&
            isRtlLayout == other.isRtlLayout &&
            contentDescription == other.contentDescription &&
            compoundDrawablePadding == other.compoundDrawablePadding &&
            iconWidth == other.iconWidth &&
            iconHeight == other.iconHeight &&
            compoundDrawablePaddingRes == other.compoundDrawablePaddingRes &&
            tintColor == other.tintColor &&
            widthRes == other.widthRes &&
            heightRes == other.heightRes &&
            squareSizeRes == other.squareSizeRes
    }

    override fun hashCode(): Int {
        // A null field adds 0 to the hash. Int overflow in the 31-multiplier chain wraps silently,
        // and equal objects still hash equally because equals checks the same fields.
        var result = drawableStartRes?.hashCode() ?: 0
        result = 31 * result + (drawableEndRes?.hashCode() ?: 0)
        result = 31 * result + (drawableBottomRes?.hashCode() ?: 0)
        result = 31 * result + (drawableTopRes?.hashCode() ?: 0)
        // 31^5: one step for drawableTopRes plus four always-null drawable slots
        result = 28629151 * result + isRtlLayout.hashCode()
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + (compoundDrawablePadding?.hashCode() ?: 0)
        result = 31 * result + (iconWidth?.hashCode() ?: 0)
        result = 31 * result + (iconHeight?.hashCode() ?: 0)
        result = 31 * result + (compoundDrawablePaddingRes?.hashCode() ?: 0)
        result = 31 * result + (tintColor?.hashCode() ?: 0)
        result = 31 * result + (widthRes?.hashCode() ?: 0)
        result = 31 * result + (heightRes?.hashCode() ?: 0)
        result = 31 * result + (squareSizeRes?.hashCode() ?: 0)
        return result
    }

    /**
     * The four drawable fields without a Res suffix are always printed as null, since the class
     * has no properties for them. contentDescription is printed without quotes.
     */
    override fun toString(): String =
        "VectorTextViewParams(drawableStartRes=$drawableStartRes, drawableEndRes=$drawableEndRes, " +
            "drawableBottomRes=$drawableBottomRes, drawableTopRes=$drawableTopRes, " +
            "drawableStart=null, drawableEnd=null, drawableBottom=null, drawableTop=null, " +
            "isRtlLayout=$isRtlLayout, contentDescription=$contentDescription, " +
            "compoundDrawablePadding=$compoundDrawablePadding, iconWidth=$iconWidth, iconHeight=$iconHeight, " +
            "compoundDrawablePaddingRes=$compoundDrawablePaddingRes, tintColor=$tintColor, " +
            "widthRes=$widthRes, heightRes=$heightRes, squareSizeRes=$squareSizeRes)"
}
