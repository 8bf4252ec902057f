package com.jakewharton.rxbinding3.viewpager2

import androidx.viewpager2.widget.ViewPager2

/**
 * A scroll event on a [ViewPager2], as reported to its page change callback.
 */
public data class PageScrollEvent(
        public val viewPager2: ViewPager2,
        public val position: Int,
        public val positionOffset: Float,
        public val positionOffsetPixels: Int)
