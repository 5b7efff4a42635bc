/*
 * Robolectric tests of the flow architecture: FlowStore, Flow actions and events, FlowViewModel,
 * NavigationFragment and LinearNavigationActivity. The nested classes make a small screen.
 * ScreenFlow performs Ping on start and Pong on Clicked or LoggedOut. The view model and fragment
 * each record the actions they receive, and Open navigates forward to NextFragment. Recorder is a
 * FlowPerformer that records actions without any Android view, so delivery order can be checked
 * directly.
 */
package ru.brivitor.flow_navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import ru.brivitor.flow_architecture.Action
import ru.brivitor.flow_architecture.Event
import ru.brivitor.flow_architecture.Flow
import ru.brivitor.flow_architecture.FlowStore
import ru.brivitor.flow_architecture.GlobalEvent
import ru.brivitor.flow_architecture.mvvm_impl.FlowViewModel
import ru.brivitor.flow_navigation.action.NavigateForwardAtFragmentLevel
import java.util.UUID

/**
 * The flow architecture the app's screens run on: how a flow hands actions to its performers and
 * how forward navigation opens the next screen with its flow.
 */
@RunWith(RobolectricTestRunner::class)
class FlowNavigationTest {

    class Ping : Action()
    class Pong : Action()
    class Clicked : Event()
    class LoggedOut : GlobalEvent()

    class ScreenFlow : Flow() {
        override fun start() {
            // Ping is performed before the event handler is added, so it comes from start alone.
            performAction(Ping())
            onEvents.add { if (it is Clicked || it is LoggedOut) performAction(Pong()) }
        }
    }

    class ScreenViewModel : FlowViewModel<ScreenFlow>() {
        val actions = mutableListOf<Action>()
        override fun performAction(action: Action) {
            actions += action
        }
    }

    /**
     * The fragment records each action and then passes it on to its superclass.
     */
    class ScreenFragment : NavigationFragment<ScreenFlow, String>(ScreenFlow::class.java, ScreenViewModel::class.java, false) {
        override var additionalState = ""
        val actions = mutableListOf<Action>()
        override fun performAction(action: Action) {
            actions += action
            super.performAction(action)
        }
    }

    class NextFragment : Fragment()

    /**
     * Names the fragment to open and the flow to give it.
     */
    class Open : NavigateForwardAtFragmentLevel(NextFragment::class.java, ScreenFlow::class.java)

    class TestActivity : LinearNavigationActivity(ScreenFragment::class.java) {
        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so AppCompat views inflate under an AppCompat
            // theme.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    private class Recorder(val flowOf: Flow) : ru.brivitor.flow_architecture.FlowPerformer<ScreenFlow> {
        val actions = mutableListOf<Action>()
        override val flowClass = ScreenFlow::class.java
        override val groupUUID: UUID = UUID.randomUUID()
        /**
         * Hands back the flow given at construction, cast to ScreenFlow.
         */
        override val flow get() = flowOf as ScreenFlow
        override fun performAction(action: Action) {
            actions += action
        }
    }

    @Test
    fun actionsWaitForAViewAndTheFlowStartsOnceWithItsInitialAction() {
        val opening = Open()
        // The prepared action goes to the next flow obtained; the check at the end expects a later
        // flow to get none.
        FlowStore.prepareInitialAction(opening)
        val flow = FlowStore.obtain(ScreenFlow::class.java, UUID.randomUUID())
        val model = Recorder(flow).also { flow.attachViewModel(it) }
        val first = Recorder(flow)

        // With no view attached yet, the view model gets Pong at once, while the flow holds it for
        // a view.
        flow.performAction(Pong())
        assertEquals(1, model.actions.size)
        // The first attach delivers the held Pong, then start's Ping, then the initial Open, in
        // that order.
        val attached = flow.attachView(first)
        // Attaching the same view again adds nothing, as the later size of 3 shows.
        flow.attachView(first)

        assertEquals(listOf(Pong::class, Ping::class, Open::class), first.actions.map { it::class })
        assertSame(opening, first.actions.last())
        // After dispose, a new Ping is held for the next view, and the first view stays at 3
        // actions.
        attached.dispose()
        flow.performAction(Ping())
        val second = Recorder(flow)
        // The second view gets only the held Ping, so the flow does not start again.
        flow.attachView(second)
        assertEquals(listOf(Ping::class), second.actions.map { it::class })
        assertEquals(3, first.actions.size)
        assertNull(FlowStore.obtain(ScreenFlow::class.java, UUID.randomUUID()).initialAction)
    }

    @Test
    fun aGlobalEventReachesEveryFlowAndAPlainOneOnlyItsOwn() {
        val flows = List(2) { FlowStore.obtain(ScreenFlow::class.java, UUID.randomUUID()) }
        // Attaching starts each flow; clearing removes the start actions, so both counts begin at
        // 0.
        val views = flows.map { flow -> Recorder(flow).also { flow.attachView(it); it.actions.clear() } }

        // A plain event reaches only its own flow, which answers with one Pong.
        flows[0].eventOccurred(Clicked())
        assertEquals(listOf(1, 0), views.map { it.actions.size })
        // A global event sent to one flow reaches both, and each adds a Pong.
        flows[1].eventOccurred(LoggedOut())
        assertEquals(listOf(2, 1), views.map { it.actions.size })
    }

    @Test
    fun screensGetTheirFlowActionsAndForwardNavigationOpensTheNextScreen() {
        // setup() runs the activity through create, start and resume, so the holder already hosts
        // ScreenFragment.
        val controller = Robolectric.buildActivity(TestActivity::class.java).setup()
        val activity = controller.get()
        val holder = activity.primaryNavigationHolderFragment!!
        val screen = holder.childFragmentManager.fragments.single() as ScreenFragment
        // Runs the posted work so the flow's start actions reach the fragment.
        ShadowLooper.idleMainLooper()

        assertTrue(screen.actions.single() is Ping)
        // A NewInstanceFactory is given, but the provider hands back the model the fragment
        // already fed, which shows the same Ping.
        val model = screen.getViewModelProvider(androidx.lifecycle.ViewModelProvider.NewInstanceFactory())
            .get(ScreenViewModel::class.java)
        assertTrue(model.actions.single() is Ping)

        screen.eventOccurred(Clicked())
        assertTrue(screen.actions.last() is Pong)
        assertTrue(model.actions.last() is Pong)

        // Performing Open on the screen's flow commits the next screen; executePendingTransactions
        // applies it now.
        screen.flow.performAction(Open())
        holder.childFragmentManager.executePendingTransactions()
        assertTrue(holder.childFragmentManager.fragments.last() is NextFragment)
        // The forward step leaves one back stack entry.
        assertEquals(1, activity.fragmentNavigationController!!.backStackEntryCount)

        // The first back press pops NextFragment without finishing the activity.
        activity.onBackPressed()
        holder.childFragmentManager.executePendingTransactions()
        assertEquals(0, activity.fragmentNavigationController!!.backStackEntryCount)
        assertFalse(activity.isFinishing)
        // With the back stack empty, the next press finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
