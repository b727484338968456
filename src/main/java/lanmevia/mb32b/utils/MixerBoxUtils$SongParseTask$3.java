/*
 * Runnable that starts playback on the MainPage the task holds as its context, passing true, the
 * task's offset and false.
 */
package lanmevia.mb32b.utils;

import lanmevia.mb32b.MainPage;

final class MixerBoxUtils$SongParseTask$3
  implements Runnable
{
  final MixerBoxUtils.SongParseTask this$0;
  
  MixerBoxUtils$SongParseTask$3(MixerBoxUtils.SongParseTask task)
  {
    this$0 = task;
  }
  
  public final void run()
  {
    ((MainPage)this$0.context).startPlayback(true, this$0.offset, false);
  }
}
