/*
 * A request that adds no data of its own beyond the operation header it hands to its parent class.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

public class OpenSettingsRequest extends BaseHeaderRequest {

    private static final long serialVersionUID = 42L;

    public OpenSettingsRequest() {
    }

    public OpenSettingsRequest(OperationHeader header) {
        super(header);
    }

}
