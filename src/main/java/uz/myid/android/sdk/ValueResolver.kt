/*
 * Turns a MaterialDefaults spec into a ValueProvider node, reusing the current node when it still
 * matches and otherwise building a new one from the spec. Subclasses supply getSpec, which
 * valueProviderSpec and getSpecHandle wrap.
 */
package uz.myid.android.sdk

abstract class ValueResolver<out T>(factory: () -> T) : StateProvider(factory) {
	abstract fun getSpec(content: Any?): MaterialDefaults<out Any?>

	fun valueProviderSpec(content: Any?): MaterialDefaults<out Any?> =
		getSpec(content)

	override fun <S> resolve(
		spec: MaterialDefaults<S>,
		state: ValueProvider<S>
	): ValueProvider<S> {
		// A ValueNode is kept for a state spec after its state is set to spec.value; apply returns
		// the node, so that check is never null. A ConstantNode needs an equality-based spec with
		// an equal value, and a FunctionNode needs the identical function.
		return if (
			(state is ValueNode<S> && spec.isState && (state.apply { this.state.value = spec.value }) != null) ||
			(state is ConstantNode<S> && spec.usesEquality && spec.value == state.value) ||
			(state is FunctionNode<S> && spec.function === state.function)
		) {
			state
		} else {
			createInitial(spec)
		}
	}

	fun getSpecHandle(content: Any?): MaterialDefaults<out Any?> =
		getSpec(content).handle()

	/**
	 * A state spec takes priority over a function. When spec.state is null, a new state is built
	 * from initialValue and either the spec's equivalence or the default one.
	 */
	fun <S> createInitial(spec: MaterialDefaults<S>): ValueProvider<S> {
		return if (spec.isState) {
			ValueNode(spec.state
				?: ComposeStateHelper.createState(
					spec.initialValue,
					spec.equivalence ?: ComposeStateHelper.defaultEquivalence<S>()
				))
		} else if (spec.function != null) {
			FunctionNode(spec.function)
		} else if (spec.state != null) {
			ValueNode(spec.state)
		} else {
			ConstantNode(spec.value)
		}
	}
}
