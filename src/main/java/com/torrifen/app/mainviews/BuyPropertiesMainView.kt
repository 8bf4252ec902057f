/*
 * Builds a screen with a sliding tab strip above a ViewPager that holds two BuyPropertiesView
 * pages. The first page has isAgentView false and the second has it true. After the views are
 * inflated, afterViews looks up the tab strip and pager, creates the adapter, adds both pages,
 * attaches the adapter and then binds the tabs. The presenter comes from onPresenterCreate, and
 * updateData is delegated to the first page.
 */
package com.torrifen.app.mainviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.torrifen.app.R
import com.torrifen.app.adapters.MainBuyPropertiesAdapter
import com.torrifen.app.mainviews.presenters.BasePresenter
import com.torrifen.app.mainviews.presenters.BuyPropertiesMainPresenter
import com.torrifen.app.misc.SlidingTabLayout

class BuyPropertiesMainView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseView<BasePresenter<*>>(context, attrs, defStyleAttr) {

    lateinit var adapter: MainBuyPropertiesAdapter
    lateinit var tabLayout: SlidingTabLayout
    lateinit var viewPager: ViewPager

    override fun contentId(): Int {
        return R.layout.view_buy_properties
    }

    override fun onPresenterCreate(): BasePresenter<*> {
        return this.createMainPresenter()
    }

    private fun setupTabLayout() {
        tabLayout.setDistributeEvenly(true)
        tabLayout.setViewPager(viewPager)
    }

    private fun setupViewPager(context: Context) {
        val firstView = BuyPropertiesView(context)
        // Page order sets the tab order: index 0 is the non-agent list, and updateData reads this
        // index.
        firstView.isAgentView = false

        val secondView = BuyPropertiesView(context)
        secondView.isAgentView = true

        adapter.addItem(firstView)
        adapter.addItem(secondView)

        viewPager.adapter = adapter

        // Runs only after the adapter is attached, so the tab strip is bound to a pager whose
        // pages are already set.
        setupTabLayout()
    }

    private fun setupViews() {
        tabLayout = findViewById<View>(R.id.sliding_tab_layout) as SlidingTabLayout
        viewPager = findViewById<View>(R.id.category_view_pager) as ViewPager
    }

    override fun afterViews() {
        super.afterViews()

        setupViews()

        initProgressBar()

        // The lateinit fields must be assigned before setupViewPager uses them; reading one
        // earlier throws UninitializedPropertyAccessException.
        adapter = MainBuyPropertiesAdapter(context)

        setupViewPager(context)
    }

    protected fun createMainPresenter(): BuyPropertiesMainPresenter {
        return BuyPropertiesMainPresenter(this)
    }

    override fun updateData(): Boolean {
        super.updateData()

        // The result of super is dropped and only the first page's result is returned; the !!
        // throws if the adapter has no item at index 0.
        return (adapter.getCurrentItem(0)!! as BaseView<*>).updateData()
    }
}
