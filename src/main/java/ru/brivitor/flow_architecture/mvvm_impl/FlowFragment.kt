package ru.brivitor.flow_architecture.mvvm_impl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import io.reactivex.disposables.Disposable
import ru.brivitor.flow_architecture.Flow

/**
 * A fragment view of a flow. With [uiModule] it has a view, a frame the flow's layout is set into
 * ([setView]; set again after recreation); without, it is a fragment of logic alone.
 */
abstract class FlowFragment<F : Flow, S>(val uiModule: Boolean) : Fragment(), FlowView<F, S> {

    override var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (uiModule) FrameLayout(inflater.context) else null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        underlay?.takeIf { it.layoutIsSet.get() }?.let { inflateLayout(it.layoutResource) }
    }

    /**
     * Shows [layoutResource] as the fragment's content.
     */
    fun setView(@LayoutRes layoutResource: Int) {
        underlay?.apply {
            this.layoutResource = layoutResource
            layoutIsSet.set(true)
        }
        inflateLayout(layoutResource)
    }

    private fun inflateLayout(layoutResource: Int) {
        val frame = view as? ViewGroup ?: return
        frame.removeAllViews()
        layoutInflater.inflate(layoutResource, frame, true)
    }

    override fun onResume() {
        super.onResume()
        attachToFlow()
    }

    override fun onPause() {
        temporarilyDetachFromFlow()
        super.onPause()
    }

    override fun onDestroy() {
        val activity = activity
        if (isRemoving || activity == null || (activity.isFinishing && !activity.isChangingConfigurations)) {
            completelyDetachFromFlow()
        }
        super.onDestroy()
    }
}
