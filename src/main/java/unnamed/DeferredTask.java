/*
 * Holds a certificate pinner and two untyped arguments, and on invoke casts and forwards them
 * according to variant. The caller must pair the variant with matching argument types, or the
 * casts throw ClassCastException.
 */
package unnamed;

import java.util.List;

import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.Handshake;
import okhttp3.internal.connection.ConnectPlan;

public final class DeferredTask implements ResultProducer
{

	public final int variant;
	public final CertificatePinner pinner;
	public final Object first;
	public final Object second;

	public DeferredTask(CertificatePinner pinner, Object first, Object second, int variant)
	{
		this.variant = variant;
		this.pinner = pinner;
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object invoke()
	{
		switch (variant)
		{
			// Variant 0 expects a List and a String.
			case 0:
				List temp = (List) first;
				String temp2 = (String) second;
				return CertificatePinner.a(pinner, temp, temp2);
			// Any variant other than 0 lands here and expects a Handshake and an Address.
			default:
				Handshake temp3 = (Handshake) first;
				Address temp4 = (Address) second;
				return ConnectPlan.a(pinner, temp3, temp4);
		}
	}
}
