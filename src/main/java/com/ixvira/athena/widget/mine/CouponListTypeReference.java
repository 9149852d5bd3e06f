/*
 * Carries the full generic type FFResponse<List<CouponData>> to Jackson, so a coupon response body
 * parses into typed CouponData elements rather than raw maps.
 */
package com.ixvira.athena.widget.mine;

import com.ixvira.athena.model.CouponData;
import com.ixvira.seiya.service.FFResponse;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

class CouponListTypeReference extends TypeReference<FFResponse<List<CouponData>>> {
    final CouponLoadCallback couponCallback;

    CouponListTypeReference(final CouponLoadCallback callback) {
        super();
        couponCallback = callback;
    }
}
