/*
 * Gives every subclass one shared TaskFactory, created with argument 2 at class initialization.
 */
package app.invalidation;

import app.idioms.tasks.TaskFactory;
import components.Component;

public abstract class FactoryHolder implements Component {

	public static final TaskFactory factory;

	static {
		factory = new TaskFactory(2);
	}


}
