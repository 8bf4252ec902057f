/*
 * Exposes a ViewPager2's selected page as an InitialValueObservable of positions. Unlike the other
 * two page observables, subscribeListener makes no thread check. It gives the observer the
 * callback's disposable, then registers the callback, which forwards each selected position until
 * disposed.
 */
package com.jakewharton.rxbinding3.viewpager2

import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.jakewharton.rxbinding3.InitialValueObservable

import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class PageSelectedObservable(
        private val viewPager2: ViewPager2
) : InitialValueObservable<Int>() {
  /**
   * Because this is a getter, currentItem is read anew on each access rather than captured at
   * construction.
   */
  override val initialValue: Int get() = viewPager2.currentItem

  public override fun subscribeListener(observer: Observer<in Int>) {
    val listener = RxPageChangeCallback(viewPager2, observer)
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

    override fun onPageSelected(position: Int) {
      if (!disposable.isDisposed) {
        observer.onNext(position)
      }
    }
  }
}
