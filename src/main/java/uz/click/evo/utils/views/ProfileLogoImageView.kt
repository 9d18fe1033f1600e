/*
 * Shows a profile avatar: a circle-cropped image loaded by Glide or, until that image arrives or
 * if it fails, a filled circle with up to two initials drawn in onDraw. Each setter derives the
 * initials, clears the success flag and any running Glide request, starts a new load whose
 * listener sets success, and stores the circle colour. onDraw checks success to decide whether the
 * fallback is painted. The colour starts as a random palette entry and is replaced by every
 * setter.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.util.Locale
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import air.com.ssdsoftwaresolutions.clickuz.R
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class ProfileLogoImageView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : ImageView(context, attributeSet, defStyle) {
    /**
     * True only after the current request has delivered its image; onDraw skips the initials
     * circle while it is true.
     */
    var success : Boolean = false
    /**
     * Text paint for the initials; centred alignment lets onDraw pass the view centre as x.
     */
    val paint: Paint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        this.isAntiAlias = true
        strokeWidth = 1f
        textAlign = Paint.Align.CENTER
        color = ContextCompat.getColor(context, R.color.profile_logo_initials)
        typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular_bold)
    }
    val paintCircle: Paint = Paint().apply {
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
        strokeWidth = 1f
        color = Color.RED
    }
    var color: Int = Color.RED
    var name: String = ""
    var palette = arrayOf<IntArray>()

    init {
        palette = arrayOf(
            intArrayOf(ContextCompat.getColor(context, R.color.profile_logo_palette_1a), ContextCompat.getColor(context, R.color.profile_logo_palette_1b)),
            intArrayOf(ContextCompat.getColor(context, R.color.profile_logo_palette_2a), ContextCompat.getColor(context, R.color.profile_logo_palette_2b)),
            intArrayOf(ContextCompat.getColor(context, R.color.profile_logo_palette_3a), ContextCompat.getColor(context, R.color.profile_logo_palette_3b)),
            intArrayOf(ContextCompat.getColor(context, R.color.profile_logo_palette_4a), ContextCompat.getColor(context, R.color.profile_logo_palette_4b)),
            intArrayOf(ContextCompat.getColor(context, R.color.profile_logo_palette_5a), ContextCompat.getColor(context, R.color.profile_logo_palette_5b)))
        // Picks one of ten colours: a random pair out of the five, then a random member of that
        // pair.
        color = palette[(0..4).random()][(0..1).random()]
    }

    @JvmOverloads
    fun setProfile(fullName : String, imgUrl: String?, color: Int = R.color.avatar_background){
        // Initials come from the first character and the first character after the first space,
        // with extra spaces skipped by trimStart. For example, "anna maria" gives "AM", "  bob "
        // gives "B", and an empty or blank name gives "".
        val name1 = fullName.trim()
        name = if (name1.isNotEmpty())
            if (name1.contains(" "))
                "${name1[0]}${name1.substringAfter(" ").trimStart()[0]}".uppercase()
            else
                name1[0].toString().uppercase()
        else ""
        success = false
        // Cancels any earlier load so its listener cannot set success for the new profile, and
        // removes the old image.
        Glide.with(this).clear(this)
        setImageDrawable(null)
        imgUrl?.let {
            Glide.with(this)
                .load(it)
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        success = false
                        // Returning false leaves Glide to handle the result as usual; only the
                        // flag is changed here.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        success = true
                        return false
                    }
                })
                .into(this)
        }
        // The color parameter is a colour resource id, turned here into a colour value for the
        // circle.
        this.color = ContextCompat.getColor(context, color)
        invalidate()
    }

    /** As setProfile, with the initials circle in the colour that the theme attribute [colorAttr] holds. */
    fun setAvatar(fullName: String, imgUrl: String?, colorAttr: Int) {
        // setProfile first sets the default resource colour; the theme colour then replaces it
        // before the redraw.
        setProfile(fullName, imgUrl)
        color = uz.myid.android.sdk.ContextColors.getThemeColor(context, colorAttr)
        invalidate()
    }

    /**
     * Same flow as setProfile, except that the string is parsed as a Uri before loading.
     */
    fun setProfileUri(fullName: String, imgUri: String?, color: Int){
        val name1 = fullName.trim()
        name = if (name1.isNotEmpty())
            if (name1.contains(" "))
                "${name1[0]}${name1.substringAfter(" ").trimStart()[0]}".uppercase(Locale.ROOT)
            else
                name1[0].toString().uppercase(Locale.ROOT)
        else ""
        success = false
        Glide.with(this).clear(this)
        setImageDrawable(null)
        imgUri?.let {
            val uri = Uri.parse(it)
            Glide.with(this)
                .load(uri)
                .apply(RequestOptions.circleCropTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        success = false
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        success = true
                        return false
                    }
                })
                .into(this)
        }
        this.color = ContextCompat.getColor(context, color)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For a 100 x 80 view: circle radius 40 at (50, 40), text size 32 and baseline at 50,
        // which roughly centres the letters vertically.
        if (!success) {
            val w = width
            val h = height
            val x = w / 2f
            val y = h / 2f
            canvas.drawCircle(x, y, Math.min(w, h) / 2f, paintCircle.apply {
                color = this@ProfileLogoImageView.color
            })
            canvas.drawText(name, x, y + Math.min(w, h) / 8f, paint.apply {
                textSize = Math.min(w, h) / 2.5f
            })
        }
    }

    companion object
}
