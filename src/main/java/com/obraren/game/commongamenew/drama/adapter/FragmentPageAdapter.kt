/*
 * Backs a ViewPager2 with a fixed list: the item count is the list size, and each position returns
 * the fragment stored at that index.
 */
package com.obraren.game.commongamenew.drama.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentPageAdapter(fragment: Fragment, private val list: List<Fragment>) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = list.size

    override fun createFragment(position: Int) = list[position]
}
