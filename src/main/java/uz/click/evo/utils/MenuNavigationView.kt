/*
 * A navigation view that keeps its DrawerLayout parent locked closed, so it cannot be swiped open.
 * It unlocks while the drawer is open so it can be swiped shut, and relocks once the drawer
 * closes. The listener is added on attach and removed on detach.
 */
package uz.click.evo.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView

class MenuNavigationView(context: Context, attrs: AttributeSet?) : NavigationView(context, attrs) {
    private var drawerLayout: DrawerLayout? = null
    private var drawerListener: DrawerLayout.DrawerListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast requires the direct parent to be a DrawerLayout; any other parent throws
        // ClassCastException.
        drawerLayout = parent as DrawerLayout
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        drawerLayout?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            }

            override fun onDrawerClosed(drawerView: View) {
                drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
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
