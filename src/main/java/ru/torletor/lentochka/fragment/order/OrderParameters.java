/*
 * Serializable holder for the options chosen for an order, written and read through public fields.
 */
package ru.torletor.lentochka.fragment.order;

import java.io.Serializable;

import ru.lorrator.entity.pojo.DeliveryInterval;
import ru.lorrator.entity.pojo.PaymentTypeData;
import ru.lorrator.entity.pojo.ReplacementAction;

public class OrderParameters implements Serializable {

    public PaymentTypeData paymentType;
    public boolean mDontCallDoor;
    public DeliveryInterval userAddressDeliveryInterval;
    /**
     * Defaults to an empty string, while the other references default to null and both flags to
     * false.
     */
    public String orderNote = "";
    public ReplacementAction replacementAction;
    public boolean googlePayEnabled;
}
