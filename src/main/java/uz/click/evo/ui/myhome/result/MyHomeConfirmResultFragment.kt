/*
 * Shows the result screen after confirming home payments. It reads the home name and the sorted
 * payment list from the activity-scoped confirm view model and hands the list to
 * MyHomeResultPaymentAdapter. Two buttons leave the flow: one restarts the app at the navigator
 * screen with a cleared task, the other rebuilds a back stack of navigator then MyHomeActivity.
 * The view model must be obtained in onCreateView before onViewCreated reads it.
 */
package uz.click.evo.ui.myhome.result

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.formatDate
import uz.click.evo.R
import uz.click.evo.ui.myhome.add.MyHomeActivity
import uz.click.evo.ui.myhome.confirm.MyHomePaymentConfirmViewModel
import uz.click.evo.ui.navigator.NavigatorActivity
import uz.click.evo.utils.views.EvoButton

class MyHomeConfirmResultFragment : Fragment() {
    private lateinit var viewModel: MyHomePaymentConfirmViewModel
    private lateinit var resultAdapter: MyHomeResultPaymentAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity, so this reads the same instance that other fragments of that
        // activity filled, including myHomeName and sortedPayments.
        viewModel = ViewModelProvider(requireActivity()).get(MyHomePaymentConfirmViewModel::class.java)

        return inflater.inflate(R.layout.fragment_myhome_result_payment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created per view, so a recreated view gets a fresh adapter that is
        // refilled by the observer below.
        resultAdapter = MyHomeResultPaymentAdapter(requireContext())

        requireView().findViewById<RecyclerView>(R.id.rvPayments).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = resultAdapter
        }

        // One timestamp feeds both the date and the time labels, so they always describe the same
        // moment.
        val currentTime = System.currentTimeMillis()

        // When no home name is set, none of the three header labels is written and they keep their
        // layout text.
        viewModel.myHomeName?.let {

            requireView().findViewById<TextView>(R.id.tvMyHomeName).text = it
            requireView().findViewById<TextView>(R.id.tvDate).text = formatDate(currentTime, "dd.MM.yyyy")
            requireView().findViewById<TextView>(R.id.tvTime).text = formatDate(currentTime, "HH:mm")
        }

        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back from the navigator
        // does not return here.
        requireView().findViewById<TextView>(R.id.tvToHome).setOnClickListener {
            val intent = Intent(requireContext(), NavigatorActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            startActivity(intent)
            activity?.finish()
        }

        // The stack built here puts the navigator under MyHomeActivity, so pressing back on
        // MyHomeActivity lands on the navigator instead of this result screen.
        requireView().findViewById<EvoButton>(R.id.btnContinue).setOnClickListener {
            val initialIntent = Intent(requireContext(), NavigatorActivity::class.java)
            TaskStackBuilder.create(requireContext())
                .addNextIntent(initialIntent)
                .addNextIntentWithParentStack(Intent(requireContext(), MyHomeActivity::class.java))
                .startActivities()
            activity?.finish()
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, and each
        // emission replaces the whole adapter list.
        viewModel.sortedPayments.observe(viewLifecycleOwner) {
            resultAdapter.items = it
        }
    }
}
