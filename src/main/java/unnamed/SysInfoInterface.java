package unnamed;

/**
 * The type of what a client bound to GetSysInfoService receives (SysInfoBinder, which holds the
 * service itself).
 */
public interface SysInfoInterface {
}
