/*
 * Picks one of the controller's pages by index and returns whatever loader produces for it: 0
 * refresh, 1 prepend, 2 append, 3 empty, 4 error, 5 loading, 6 initial. Negative or larger indices
 * fall through to defaultPage.
 */
package app.coroutine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PageProvider implements Function0 {
	public final int index;
	public final Function1 loader;
	public final PagingController controller;

	public PageProvider(Function1 loader, PagingController controller, int index) {
		this.index = index;
		this.loader = loader;
		this.controller = controller;
	}

	@Override
	public final Object invoke() {
		// Each page field is read from the controller at call time, not at construction.
		switch (index) {
			case 0:
				return loader.invoke(controller.refreshPage);
			case 1:
				return loader.invoke(controller.prependPage);
			case 2:
				return loader.invoke(controller.appendPage);
			case 3:
				return loader.invoke(controller.emptyPage);
			case 4:
				return loader.invoke(controller.errorPage);
			case 5:
				return loader.invoke(controller.loadingPage);
			case 6:
				return loader.invoke(controller.initialPage);
			default:
				return loader.invoke(controller.defaultPage);
		}
	}
}
