/*
 * Pager adapter with two fixed, uppercased page titles taken from string resources. Each page is a
 * view that is already built, taken from the inherited items.
 */
package com.torrifen.app.adapters

import android.content.Context
import android.view.ViewGroup

import com.torrifen.app.R
import com.torrifen.app.Utilities
import com.torrifen.app.mainviews.BaseView

public class MainBuyPropertiesAdapter(context: Context?) : CategoryPagerAdapter<BaseView<*>>(context) {

    val pageTitles = arrayOf(
            Utilities.getString(R.string.menu_buy_properties).uppercase(),
            Utilities.getString(R.string.dashboard_skill_property_agent).uppercase()
    )

    /**
     * Only positions 0 and 1 have titles; any other position throws.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return pageTitles[position]
    }

    override fun instantiateItem(container : ViewGroup, position : Int) : Any {
        // Throws if no view is stored for this position.
        val view = items[position]!! as BaseView<*>
        container.addView(view, 0)
        return view
    }
}
