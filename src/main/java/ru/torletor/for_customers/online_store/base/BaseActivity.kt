package ru.torletor.for_customers.online_store.base

import androidx.fragment.app.Fragment
import ru.torletor.for_customers.online_store.base.presentation.activity.BaseLinearNavigationActivity

/**
 * An activity of one navigation line that starts with the fragment of [fragmentClass].
 */
abstract class BaseActivity<F : Fragment>(
    fragmentClass: Class<F>
) : BaseLinearNavigationActivity(fragmentClass)
