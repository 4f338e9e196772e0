package cn.trinea.android.view.autoscrollviewpager

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

/**
 * Stand-in for the AutoScrollViewPager library, which no registry here serves. The app uses it as
 * a plain ViewPager and never starts its automatic scrolling, so this is a ViewPager only.
 */
class AutoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
