/*
 * Emits a PageScrollEvent for each scroll callback the ViewPager2 reports while a subscription
 * lasts. subscribeActual returns early without registering anything when checkMainThread fails.
 * Otherwise it gives the observer the callback's disposable and registers the callback. The
 * callback wraps each position, offset fraction and pixel offset together with the pager itself.
 */
package com.jakewharton.rxbinding3.viewpager2

import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.jakewharton.rxbinding3.internal.checkMainThread

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class PageScrolledObservable(
        private val viewPager2: ViewPager2
) : Observable<PageScrollEvent>() {
  public override fun subscribeActual(observer: Observer<in PageScrollEvent>) {
    if (!checkMainThread(observer)) return
    val listener = RxPageChangeCallback(viewPager2, observer)
    observer.onSubscribe(listener.disposable)
    viewPager2.registerOnPageChangeCallback(listener)
  }

  internal class RxPageChangeCallback(
          private val viewPager2: ViewPager2,
          private val observer: Observer<in PageScrollEvent>
  ) : OnPageChangeCallback() {
    public val disposable: MainThreadDisposable =
            object : MainThreadDisposable() {
              override fun onDispose() {
                // Unregistering on dispose removes only this subscription's callback and leaves
                // other subscribers' callbacks registered.
                viewPager2.unregisterOnPageChangeCallback(this@RxPageChangeCallback)
              }
            }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
      if (!disposable.isDisposed) {
        observer.onNext(
                PageScrollEvent(viewPager2, position, positionOffset, positionOffsetPixels))
      }
    }
  }
}
