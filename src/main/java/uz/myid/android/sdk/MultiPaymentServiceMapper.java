/*
 * Copies eight getter values of a MultiPaymentServiceDto, in order, into a new ServiceInfo2 and
 * returns it.
 */
package uz.myid.android.sdk;

import uz.click.evo.data.remote.response.payment.MultiPaymentServiceDto;

public abstract class MultiPaymentServiceMapper {

    /**
     * Arguments are matched by position to the ServiceInfo2 constructor. A null dto throws
     * NullPointerException at the first getter.
     */
    public static final ServiceInfo2 toServiceModel(MultiPaymentServiceDto multiPaymentServiceDto) {
        return new ServiceInfo2(multiPaymentServiceDto.getId(), multiPaymentServiceDto.getServiceId(), multiPaymentServiceDto.getServiceTitle(), multiPaymentServiceDto.getAccount(), multiPaymentServiceDto.getLogo(), multiPaymentServiceDto.getParams(), multiPaymentServiceDto.getMaintenance(), multiPaymentServiceDto.getCardTypes());
    }
}
