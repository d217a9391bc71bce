/*
 * A plain fragment that only inflates the shared fragment_page layout.
 */
package com.obraren.game.commongamenew.drama.fragment

import androidx.fragment.app.Fragment
import com.obraren.game.commongamenew.R

class DramaRecommendFragment : Fragment(R.layout.fragment_page)
