/*
 * Routes Android drag events for a view to an nv8 root node. Each DragEvent is wrapped in an lv8
 * and sent to one root-node method chosen by its action. pv8 listeners registered through b
 * receive G0 at each drag start and are cleared when the drag ends, so they must register again
 * for the next drag. nodeHolder exposes the same root node through a t6f object.
 */
package uz.myid.android.sdk

import android.view.DragEvent
import android.view.View

class DragHandler2(
    private val callback: Function3<*, *, *, *>
) : View.OnDragListener, mv8 {
    private val rootNode: nv8 = nv8()
    private val listeners: pf1<pv8> = pf1()

    override fun a(pv: pv8): Boolean {
        return listeners.contains(pv)
    }

    override fun b(pv: pv8) {
        listeners.add(pv)
    }

    override fun onDrag(view: View, event: DragEvent): Boolean {
        val lv = lv8(event)

        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                val accepted = rootNode.J2(lv)
                listeners.forEach { it.G0(lv) }
                // Per Android's drag contract, this return value decides whether the view keeps
                // receiving events for the drag; listeners are notified whether or not it is
                // accepted.
                return accepted
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                rootNode.m1(lv)
                return false
            }
            DragEvent.ACTION_DROP -> {
                // Apart from drag start, drop is the only action whose result is passed back,
                // reporting whether the drop was consumed.
                return rootNode.l0(lv)
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                rootNode.U0(lv)
                listeners.clear()
                return false
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                rootNode.O0(lv)
                return false
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                rootNode.S1(lv)
                return false
            }
            else -> return false
        }
    }

    val nodeHolder: t6f = object : m7f() {
        override fun a(): nv8 {
            return rootNode
        }

        override fun b(current: t6f.c) {
            val node = current as nv8
            onNodeSet(node)
        }

        open fun onNodeSet(node: nv8) {
        }

        override fun equals(obj: Any?): Boolean {
            // Equality is by identity, while the hash comes from the root node.
            return obj === this
        }

        override fun hashCode(): Int {
            return rootNode.hashCode()
        }
    }
}
