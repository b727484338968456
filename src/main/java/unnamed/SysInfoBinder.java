/*
 * Binder that carries the GetSysInfoService it was created with in its service field.
 */
package unnamed;

import android.os.Binder;

import lanmevia.mb32.services.GetSysInfoService;

public final class SysInfoBinder extends Binder implements SysInfoInterface
{
    public final GetSysInfoService service;

    public SysInfoBinder(GetSysInfoService getSysInfoService) {
        this.service = getSysInfoService;
    }
}
