/*
 * Response whose list of AddressModel entries is read from the JSON property named Data, on top of
 * the fields inherited from SimpleResponseModel.
 */
package com.milatec.talvadex_android.model.users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.model.SimpleResponseModel;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAddressModel extends SimpleResponseModel {

  @JsonProperty("Data")
  private List<AddressModel> Addreses;

  /**
   * Public no-argument constructor, which Jackson can use to create the instance before filling
   * its fields.
   */
  public UserAddressModel() {
  }

  public List<AddressModel> getAddreses() {
    return Addreses;
  }

  public void setAddreses(List<AddressModel> addreses) {
    Addreses = addreses;
  }
}
