/*
 * Runnable that hands the task's result to its listener, reading both fields when it runs.
 */
package lanmevia.mb32b.utils;

final class MixerBoxUtils$SongParseTask$2
  implements Runnable
{
  final MixerBoxUtils.SongParseTask this$0;
  
  MixerBoxUtils$SongParseTask$2(MixerBoxUtils.SongParseTask task)
  {
    this$0 = task;
  }
  
  public final void run()
  {
    this$0.listener.onResult(this$0.result);
  }
}
