/*
 * Base for random-access primitive lists that passes false to the AbstractBaseList constructor.
 */
package uz.myid.android.sdk;

import java.util.RandomAccess;

public abstract class ImmutableListBase extends AbstractBaseList implements ListTypes.PrimitiveList, RandomAccess, PrimitiveCollection {

	protected ImmutableListBase() {
		super(false);
	}
}
