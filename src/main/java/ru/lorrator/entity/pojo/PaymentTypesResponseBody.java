/*
 * Serializable Gson body that extends BaseBody with a list of payment types from "PaymentTypeList"
 * and a default payment type from "DefaultPaymentType".
 */
package ru.lorrator.entity.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class PaymentTypesResponseBody extends Utkoresponse.BaseBody implements Serializable {
   @SerializedName("PaymentTypeList")
   private List<PaymentType> PaymentTypeList;
   @SerializedName("DefaultPaymentType")
   private PaymentTypeData defaultPaymentType;

   public final List<PaymentType> getPaymentTypeList() {
      return this.PaymentTypeList;
   }

   public final PaymentTypeData getDefaultPaymentType() {
      return this.defaultPaymentType;
   }

   /**
    * This constructor is protected on a final class, so only code in this package can call it. It
    * hands null errors to BaseBody.
    */
   protected PaymentTypesResponseBody() {
      super(null);
   }

}
