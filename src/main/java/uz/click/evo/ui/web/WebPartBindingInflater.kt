/*
 * Shared callback that inflates ActivityWebPartBinding from a LayoutInflater, so the inflate step
 * can be passed around as a function value.
 */
package uz.click.evo.ui.web

import kotlin.jvm.internal.FunctionReferenceImpl

import android.view.LayoutInflater
import uz.myid.android.sdk.ActivityWebPartBinding

/**
 * Unlike the bound references in this package it takes no receiver, since inflate is called on the
 * binding class itself.
 */
object WebPartBindingInflater : FunctionReferenceImpl(
    1,
    ActivityWebPartBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;)Luz/click/evo/databinding/ActivityWebPartBinding;",
    0
), (LayoutInflater) -> ActivityWebPartBinding {
    override fun invoke(inflater: LayoutInflater): ActivityWebPartBinding = ActivityWebPartBinding.inflate(inflater)
}
