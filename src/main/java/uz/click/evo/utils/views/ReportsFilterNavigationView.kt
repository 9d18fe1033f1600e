/*
 * Works as the end-side drawer of its direct parent DrawerLayout. On attach the drawer is locked
 * closed, so swipes cannot open it; once it is opened in code it is unlocked, and it is locked
 * again when it closes. The listener is kept so that detaching removes it and a reattach does not
 * stack a second one.
 */
package uz.click.evo.utils.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView

class ReportsFilterNavigationView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : NavigationView(context, attributeSet) {
    private var drawerLayout : DrawerLayout? = null
    private var drawerListener : DrawerLayout.DrawerListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Throws ClassCastException if the parent is not a DrawerLayout.
        drawerLayout = parent as DrawerLayout

        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END)

        drawerLayout?.addDrawerListener(object : DrawerLayout.DrawerListener{
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {

            }

            override fun onDrawerOpened(drawerView: View) {
                drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.END)
            }

            override fun onDrawerClosed(drawerView: View) {
                drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END)
            }

            override fun onDrawerStateChanged(newState: Int) {

            }

        }.also { drawerListener = it })
    }

    override fun onDetachedFromWindow() {
        drawerListener?.let { drawerLayout?.removeDrawerListener(it) }
        drawerListener = null
        super.onDetachedFromWindow()
    }
}
