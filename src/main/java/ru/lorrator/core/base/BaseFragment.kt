/*
 * Base class for Hilt-injected fragments that adds shared lifecycle and navigation behaviour. On
 * each view creation it records screen names in settings, restores the keyword list from the saved
 * bundle and walks the view tree installing touch listeners. EventBus registration is limited to
 * the started state. Navigation and message calls go to the host activity only when it implements
 * IBaseActivity. Search keywords are kept both in an in-memory list and as JSON in settings.
 * Opening product details first goes through an adult confirmation dialog, whose positive click
 * picks either the Router or the Navigator path.
 */
package ru.lorrator.core.base

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.platform.navigation.Router
import com.livefront.bridge.Bridge
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ru.lorrator.core.R
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.dialog.AreYouAdultDialogListener
import ru.lorrator.core.events.ButtonCartMaxCountEvent
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.navigation.Navigator
import ru.lorrator.core.utils.showMessage
import ru.lorrator.entity.pojo.GoodsItem
import ru.lorrator.entity.pojo.SearchHint
import ru.lorrator.monitoring.Monitoring
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.settings.SettingsManager
import timber.log.Timber

@AndroidEntryPoint
abstract class BaseFragment : Hilt_BaseFragment(), AreYouAdultDialogListener {

    /**
     * Scoped to this fragment; used only to add a confirmed item to the cart after the fragment's
     * own adult-dialog positive click.
     */
    private val viewModel: BaseFragmentViewModel by viewModels()

    /**
     * Set from the R.bool.isTablet resource in onViewCreated, so it reads false until the view has
     * been created.
     */
    var isTablet = false

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var monitoring: Monitoring<*>

    @Inject
    lateinit var backendApi: BackendApi

    @Inject
    lateinit var router: Router

    /**
     * Keywords added in this fragment, kept case-insensitively unique by addKeyword; written under
     * "keywordsArray" in onSaveInstanceState and read back in onViewCreated.
     */
    var mKeywordsArray: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with Bridge.saveInstanceState in onSaveInstanceState; both calls work on the same
        // bundle.
        Bridge.restoreInstanceState(this, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated: %s", javaClass.simpleName)

        // The old last_screen value must be copied into previous_screen before last_screen is
        // overwritten with this class name; swapping the two calls would make both keys hold the
        // current screen.
        SettingsManager.setString(
            "previous_screen",
            SettingsManager.getString("last_screen", "unknown")
        )
        SettingsManager.setString("last_screen", javaClass.simpleName)

        isTablet = resources.getBoolean(R.bool.isTablet)

        if (savedInstanceState != null) {
            // A missing or differently typed entry gives null and falls back to an empty list.
            val array = savedInstanceState.getSerializable("keywordsArray") as? ArrayList<String>
            mKeywordsArray = array ?: ArrayList()
        }

        setupKeyboardHideable(view)
    }

    /**
     * Recursively visits every view in the tree and gives each one that is not an EditText a touch
     * listener. The listener returns false, so it never consumes a touch and the view's normal
     * handling still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupKeyboardHideable(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener(View.OnTouchListener { _, _ -> false })
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                setupKeyboardHideable(view.getChildAt(index))
            }
        }
    }

    override fun onPause() {
        Timber.d("onPause: %s", javaClass.simpleName)
        super.onPause()
    }

    override fun onResume() {
        Timber.d("onResume: %s", javaClass.simpleName)
        super.onResume()
    }

    /**
     * Plays the right-to-left transition after launching. Any exception from the launch, such as
     * no activity matching the intent, is logged instead of thrown.
     */
    override fun startActivity(intent: Intent) {
        try {
            super.startActivity(intent)
            activity?.overridePendingTransition(
                R.anim.transform_right_to_left_out,
                R.anim.transform_right_to_left_in
            )
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /**
     * Same launch with the bottom-to-top animation, but here exceptions from the launch reach the
     * caller.
     */
    @SuppressLint("Override")
    fun startActivityFromBottomToTop(intent: Intent) {
        super.startActivity(intent)

        activity?.overridePendingTransition(
            R.anim.transform_bottom_to_top_in,
            R.anim.transform_bottom_to_top_in
        )
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart: %s", javaClass.simpleName)
        // Registered only between onStart and onStop, so onButtonCartMaxCount and any subclass
        // subscribers receive events only while the fragment is started; the unregister in onStop
        // must stay paired with this call.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        Timber.d("onStop: %s", javaClass.simpleName)
        super.onStop()
    }

    /**
     * These three navigation helpers do nothing when the host activity is not an IBaseActivity,
     * and they report exceptions to monitoring instead of throwing.
     */
    fun startFragment(target: Fragment) {
        try {
            baseActivity?.startFragment(target)
        } catch (exception: Exception) {
            monitoring.navigationError("javaClass", exception.message)
        }
    }

    fun openFragment(target: Fragment) {
        try {
            baseActivity?.openFragment(target)
        } catch (exception: Exception) {
            monitoring.navigationError("javaClass", exception.message)
        }
    }

    fun startFragmentWithoutAnimation(target: Fragment) {
        try {
            baseActivity?.startFragmentWithoutAnimation(target)
        } catch (exception: Exception) {
            monitoring.navigationError("javaClass", exception.message)
        }
    }

    /**
     * Parses the JSON list stored under "keywords", logging malformed JSON and treating it like no
     * history. An empty result gets one default entry, so the returned list is never empty. Above
     * five entries it returns a view of indices 1 to 5: with seven stored, the first and the
     * seventh are dropped.
     */
    fun getSearchHistory(): MutableList<SearchHint> {
        val keywords = SettingsManager.getString("keywords", "")
        var storage: MutableList<SearchHint>? = null
        try {
            val arrayListType = object : TypeToken<ArrayList<SearchHint>>() {}.type
            storage = Gson().fromJson(keywords, arrayListType)
        } catch (exception: JsonSyntaxException) {
            Timber.e(exception)
        }


        if (storage == null) {
            storage = ArrayList()
        }

        if (storage.isEmpty()) {
            storage.add(SearchHint("", 0, true))
        }
        return if (storage.size > 5) storage.subList(1, 6) else storage
    }

    /**
     * Ignores keywords that are only whitespace. Otherwise it moves the keyword to the end of
     * mKeywordsArray and of the saved history, removing case-insensitive matches first. Because
     * getSearchHistory returns at most six items and appending goes through its view, the saved
     * history holds six entries once it reaches that length: six stored, five returned, one added,
     * six saved.
     */
    fun addKeyword(keyword: String) {
        try {
            val keywordWithoutSpaces = keyword.replace("\\s+".toRegex(), "")
            if (TextUtils.isEmpty(keywordWithoutSpaces)) return

            deleteKeyword(keyword)
            mKeywordsArray.add(keyword)

            var storage = getSearchHistory()

            val iterator = storage.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().body.equals(keyword, ignoreCase = true)) {
                    iterator.remove()
                }
            }
            storage.add(SearchHint(keyword, 0, true))

            SettingsManager.setString("keywords", Gson().toJson(storage))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Removes every entry equal to the keyword ignoring case; a null keyword matches nothing.
     */
    fun deleteKeyword(keyword: String?) {
        val iterator = mKeywordsArray.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().equals(keyword, ignoreCase = true)) {
                iterator.remove()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("keywordsArray", mKeywordsArray)
        Bridge.saveInstanceState(this, outState)
    }

    /**
     * A null message is shown as empty text, and nothing happens once the fragment has no view.
     */
    fun showInfoMessage(message: String?) {
        view?.showMessage(message ?: "", R.color.lightblue)
    }

    fun showAlertMessage(message: String?) {
        view?.showMessage(message ?: "", R.color.styleLightRed)
    }

    /**
     * Delivered on the main thread; subclasses may override it to change the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onButtonCartMaxCount(event: ButtonCartMaxCountEvent?) {
        showInfoMessage(getString(R.string.max_count_message, event?.count))
    }

    /**
     * Does nothing when the host has no navigator, so the dialog and any follow-up navigation are
     * both skipped.
     */
    fun showAreYou18Dialog(item: GoodsItem?, listener: AreYouAdultDialogListener?) {
        this.navigator?.over18confirmation(item, listener)
    }

    /**
     * Shows the adult confirmation first and opens product details only from the dialog's positive
     * click; a null item at that point navigates nowhere.
     */
    fun navigateToGoodDetailsWithAdultConfirmation(
        item: GoodsItem?,
        source: String?,
        sourcePosition: Int
    ) {
        val navigateToGoodDetails = { goodItem: GoodsItem? ->
            if (goodItem != null) {
                // With the feature flag on, navigation goes through Router with the new argument
                // set; otherwise it falls back to the Navigator, passing "unknown" for a null
                // source.
                if (newUiPdpAvailable) {
                    // The price divides the integer cost by 100, so 12345 becomes 123.45, and a
                    // null cost gives a null price. Source is compared with lowercased
                    // ProductPageSource names and falls back to MAIN_PAGE when nothing matches,
                    // null included.
                    router.navigate(
                        GoodsNavigationCommand.OpenGoodsDetails(
                            GoodsDetailsArguments(
                                goodItem.Id,
                                null,
                                null,
                                null,
                                null,
                                goodItem.Name,
                                goodItem.prices.cost?.let { BigDecimal(it.toInt()).movePointLeft(2) },
                                goodItem.rating.toFloat(),
                                goodItem.votes,
                                enumValues<ProductPageSource>()
                                    .firstOrNull { it.name.lowercase() == source }
                                    ?: ProductPageSource.MAIN_PAGE,
                                sourcePosition,
                                null,
                                null,
                                null,
                                null,
                                emptyMap<String, LocalGoods>(),
                                null,
                                null,
                                null,
                                goodItem.promoChipsPrices.isNotEmpty(),
                                null,
                            )
                        )
                    )
                } else {
                    navigator?.goodDetails(goodItem, source ?: "unknown", sourcePosition)
                }
            }
        }

        showAreYou18Dialog(item, object : AreYouAdultDialogListener {
            override fun onAreYouAdultDialogPositiveClick(
                dialog: DialogFragment,
                item: GoodsItem?
            ) {
                navigateToGoodDetails(item)
            }
        })
    }

    /**
     * Runs when this fragment itself is the dialog listener. The confirmed item goes to the cart
     * with a count of one, and the view model skips a null item.
     */
    override fun onAreYouAdultDialogPositiveClick(dialog: DialogFragment, item: GoodsItem?) {
        item?.inCartCount = 1

        viewModel.addToCart(item)
    }

    /**
     * Read once on first access and fixed for this fragment instance after that.
     */
    val newUiPdpAvailable by lazy { FeatureProvider.expNewUiPdp.value.isEnabled }

    /**
     * Null whenever the fragment is detached or its activity does not implement IBaseActivity.
     */
    val baseActivity: IBaseActivity?
        get() = activity as? IBaseActivity

    val navigator: Navigator?
        get() = baseActivity?.navigator

    companion object
}
