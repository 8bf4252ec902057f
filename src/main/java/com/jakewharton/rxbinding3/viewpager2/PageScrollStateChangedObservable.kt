/*
 * Turns a ViewPager2's page scroll state changes into an Observable of Int states. Each
 * subscription builds its own RxPageChangeCallback, gives the observer that callback's disposable,
 * then registers the callback. Disposing unregisters it again.
 */
package com.jakewharton.rxbinding3.viewpager2

import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.jakewharton.rxbinding3.internal.checkMainThread

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class PageScrollStateChangedObservable(
        private val viewPager2: ViewPager2
) : Observable<Int>() {
  public override fun subscribeActual(observer: Observer<in Int>) {
    if (!checkMainThread(observer)) return
    val listener = RxPageChangeCallback(viewPager2, observer)
    // The observer gets its disposable before the callback is registered, so no state can reach it
    // before onSubscribe.
    observer.onSubscribe(listener.disposable)
    viewPager2.registerOnPageChangeCallback(listener)
  }

  internal class RxPageChangeCallback(
          private val viewPager2: ViewPager2,
          private val observer: Observer<in Int>
  ) : OnPageChangeCallback() {
    public val disposable: MainThreadDisposable =
            object : MainThreadDisposable() {
              override fun onDispose() {
                viewPager2.unregisterOnPageChangeCallback(this@RxPageChangeCallback)
              }
            }

    override fun onPageScrollStateChanged(state: Int) {
      // Drops states that arrive after disposal but before onDispose has unregistered the
      // callback.
      if (!disposable.isDisposed) {
        observer.onNext(state)
      }
    }
  }
}
