/*
 * Runnable that later makes one of two calls on the stored task: flag 0 passes it to the static
 * i.a, and any other flag calls its own a(). The task's type must match the flag.
 */
package unnamed;

public final class TaskRunner implements Runnable
{

	public final int flag;
	public final Object task;

	public TaskRunner(Object task, int flag)
	{
		this.flag = flag;
		this.task = task;
	}

	@Override
	public final void run()
	{
		switch (this.flag)
		{
			case 0:
				com.applovin.exoplayer2.m.a.i.a((com.applovin.exoplayer2.m.a.i) this.task);
				break;
			default:
				((com.elvovia.ad.internal.context.l) this.task).a();
		}
	}

}
