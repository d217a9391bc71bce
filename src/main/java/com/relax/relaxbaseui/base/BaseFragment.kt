/*
 * Gives subclasses a typed binding that is ready in initView and initData, which run in that order
 * right after the view is created. Reading binding before onViewCreated throws, because it is
 * lateinit.
 */
package com.relax.relaxbaseui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType

/**
 * A fragment with a view binding of type VB, made by VB's static bind(View) once the view exists;
 * then initView() and initData() run.
 */
abstract class BaseFragment<VB : Any>(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    lateinit var binding: VB

    abstract fun initView()

    abstract fun initData()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast needs a direct subclass that names VB concretely. A subclass of a subclass has
        // a superclass without type arguments, so the cast fails.
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
        @Suppress("UNCHECKED_CAST")
        binding = bindingClass.getMethod("bind", View::class.java).invoke(null, view) as VB
        initView()
        initData()
    }

    /**
     * The model is scoped to the activity, so all fragments of one activity share one instance;
     * this throws when the fragment is not attached.
     */
    fun <T : ViewModel> getActivityScopeViewModel(cls: Class<T>): T = ViewModelProvider(requireActivity()).get(cls)
}
