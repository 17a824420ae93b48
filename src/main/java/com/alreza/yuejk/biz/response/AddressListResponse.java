/*
 * Parses an address list reply. After the base parse sets status, a 200 reply reads result.Total
 * and each object in result.List into an Address, and any other status stores the result string as
 * the message. Missing containers and array entries that are not objects are skipped. Exceptions
 * are logged, and the addresses parsed before the exception are kept.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.biz.dataobject.Address;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收货地址列表 Response
 */
public final class AddressListResponse extends ApiResponse {
	
	/** 地址列表 */
	public List<Address> addresses = new ArrayList<Address>();
	/** 地址总数 */
	public int total;

	@Override
	public final void parse(JSONObject result) {
		// The base parse runs first because the status it sets is read on the next line.
		super.parse(result);
		try {
			if (200 == status) {
				JSONObject data = result.optJSONObject("result");
				if (data != null) {
					// optInt gives 0 when Total is missing, so total may disagree with
					// addresses.size().
					total = data.optInt("Total");
					
					JSONArray array = data.optJSONArray("List");
					if (array != null) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject rs = array.optJSONObject(i);
							if (rs != null) {
								Address address = new Address();
								address.addressId = rs.optString("AddrId");
								address.name = rs.optString("Name");
								address.mobile = rs.optString("Mobile");
								address.postcode = rs.optString("PostCode");
								address.detailAddress = rs.optString("Address");
								// Only a numeric 1 marks the default address; 0, a missing key or
								// any other value gives false.
								address.isDefault = 1 == rs.optInt("Default");
								address.provinceId = rs.optString("ProvinceId");
								address.provinceName = rs.optString("ProvinceName");
								address.cityCode = rs.optString("CityId");
								address.cityName = rs.optString("CityName");
								address.areaCode = rs.optString("AreaId");
								address.areaName = rs.optString("AreaName");
								addresses.add(address);
							}
						}
					}
				}
			} else {
				setMessage(result.optString("result"));
			}
		} catch (Exception e) {
			// Any addresses added before the exception stay in the list.
			ErrorLogger.log(e);
		}
	}
}
