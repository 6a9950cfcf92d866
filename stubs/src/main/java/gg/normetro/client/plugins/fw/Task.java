// Stand-in of the maker's task framework (see README): one step of a plugin's loop.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	/** True when the task acted this iteration. */
	public abstract boolean run();
}
