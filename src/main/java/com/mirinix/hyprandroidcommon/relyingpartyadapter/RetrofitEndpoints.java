/*
 * Declares the relying-party server calls as a Retrofit interface, each returning an RxJava
 * Observable that emits one parsed reply. Every method takes its address through @Url, so the
 * interface fixes no path, and the address the caller passes alone decides the route. For calls
 * typed as a plain reply class, Retrofit delivers a non-2xx status as an HttpException through
 * onError. For calls typed Response<Void>, the response is emitted whatever its status, and
 * ObserverClassDecoder.onNext turns an unsuccessful one into an HttpException itself. The grouping
 * comments below sort the calls by feature, not by the server they reach.
 */
package com.mirinix.hyprandroidcommon.relyingpartyadapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegCompleteResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.AsyncRegStartResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.CertRetrievalResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2CreationOptionsResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.Fido2Resp;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.QrPayloadResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerBaseResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfBaseResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetFacetsResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerConfGetResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerInfoResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoCompResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobFidoInitResponse;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobLicenseDeviceSetupResponseV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobMessage;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobPushPayload;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobStatus;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceRegistrationsResponseV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceRegistrationsResponseV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupPayloadV2;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceSetupPayloadV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeCompleteRespV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeUnlockRespV1;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsAuthorizeUnlockRespV3;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsDeregisterResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedDeviceWsStatusResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRespV4;
import com.mirinix.hyprandroidcommon.fidomodel.data.ServerOobVersionedFeaturesRpAppsResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.TokenEndpointExchangeResp;
import com.mirinix.hyprandroidcommon.fidomodel.data.WebStatusRegArrayResp;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The relying-party server's API. Every caller builds the whole URL (or a path relative to the
 * base URL) from HyprApiEndpoints and passes it as the first argument. A call with a JSON body is a
 * POST, one without a GET.
 */
public interface RetrofitEndpoints {

    /**
     * Takes no argument beyond the address, so the server info request carries nothing the device
     * adds.
     */
    @GET
    Observable<ServerInfoResp> serverInfo(@Url String url);

    /**
     * The trusted facets list comes back as a ServerConfGetFacetsResponse, parsed by the converter
     * like every other typed reply here.
     */
    @GET
    Observable<ServerConfGetFacetsResponse> getTrustedFacets(@Url String url);

    // Device setup, registration and licence

    @POST
    Observable<ServerOobVersionedDeviceSetupPayloadV2> oobRpDeviceSetupRequestV2(@Url String url, @Body JsonObject body);

    /**
     * Differs from the V2 call only in the reply type it is parsed into; the body is a free
     * JsonObject in both.
     */
    @POST
    Observable<ServerOobVersionedDeviceSetupPayloadV3> oobRpDeviceSetupRequestV3(@Url String url, @Body JsonObject body);

    /**
     * Licence device setup has its own reply type, separate from the relying-party device setup
     * replies above.
     */
    @POST
    Observable<ServerOobLicenseDeviceSetupResponseV2> oobLicenseDeviceSetupRequestV2(@Url String url, @Body JsonObject body);

    /**
     * The V2 and V3 registration calls send the same kind of body and differ only in the reply
     * class.
     */
    @POST
    Observable<ServerOobVersionedDeviceRegistrationsResponseV2> oobDeviceRegistrationV2(@Url String url, @Body JsonObject body);

    @POST
    Observable<ServerOobVersionedDeviceRegistrationsResponseV3> oobDeviceRegistrationV3(@Url String url, @Body JsonObject body);

    @GET
    Observable<QrCodePayload> oobMagicLinkRequestV4(@Url String url, @Query("userId") String userId, @Query("tenantId") String tenantId);

    /**
     * Overloaded with the POST form below: the call without a body is a GET, and both parse into
     * AsyncRegStartResp.
     */
    @GET
    Observable<AsyncRegStartResp> oobDeviceAsyncRegStart(@Url String url);

    /**
     * Sends the body as JSON through the POST, but expects the same reply class as the GET
     * overload.
     */
    @POST
    Observable<AsyncRegStartResp> oobDeviceAsyncRegStart(@Url String url, @Body JsonObject body);

    /**
     * The GET form parses a completion reply, while the POST overload below returns only the bare
     * HTTP response.
     */
    @GET
    Observable<AsyncRegCompleteResp> oobDeviceAsyncRegComplete(@Url String url);

    /**
     * Only the status of this POST matters to the caller, since Response<Void> carries no parsed
     * body.
     */
    @POST
    Observable<Response<Void>> oobDeviceAsyncRegComplete(@Url String url, @Body JsonObject body);

    /**
     * Cancelling an asynchronous registration is a GET whose reply body is not read.
     */
    @GET
    Observable<Response<Void>> oobDeviceAsyncRegCancel(@Url String url);

    /**
     * Returns the shared ServerBaseResponse type used by several calls that need no specific reply
     * fields.
     */
    @POST
    Observable<ServerBaseResponse> registrationCancel(@Url String url, @Body JsonObject body);

    /**
     * The QR data call posts the activation data and receives the QR payload as QrPayloadResponse.
     */
    @POST
    Observable<QrPayloadResponse> qrData(@Url String url, @Body JsonObject body);

    // UAF through the out-of-band API

    @POST
    Observable<ServerOobFidoInitResponse> oobFidoRegistrationRequest(@Url String url, @Body JsonObject body);

    /**
     * Registration and authentication completion share ServerOobFidoCompResponse, while their
     * start calls share ServerOobFidoInitResponse.
     */
    @POST
    Observable<ServerOobFidoCompResponse> oobFidoRegistrationResponse(@Url String url, @Body JsonObject body);

    @POST
    Observable<ServerOobFidoInitResponse> oobFidoAuthenticationRequest(@Url String url, @Body JsonObject body);

    @POST
    Observable<ServerOobFidoCompResponse> oobFidoAuthenticationResponse(@Url String url, @Body JsonObject body);

    /**
     * Deregistration through the out-of-band API gets an init-type reply, the same class as the
     * registration and authentication starts.
     */
    @POST
    Observable<ServerOobFidoInitResponse> oobFidoDeregisterRequest(@Url String url, @Body JsonObject body);

    // UAF through the plain API

    @POST
    Observable<ServerConfGetResponse> registrationRequest(@Url String url, @Body JsonObject body);

    /**
     * In the plain API, the completion calls reply with ServerConfBaseResponse and the request
     * calls with ServerConfGetResponse.
     */
    @POST
    Observable<ServerConfBaseResponse> registrationResponse(@Url String url, @Body JsonObject body);

    @POST
    Observable<ServerConfGetResponse> authenticationRequest(@Url String url, @Body JsonObject body);

    @POST
    Observable<ServerConfBaseResponse> authenticationResponse(@Url String url, @Body JsonObject body);

    /**
     * Deregistration in the plain API uses the same reply class as the registration and
     * authentication requests.
     */
    @POST
    Observable<ServerConfGetResponse> deregisterRequest(@Url String url, @Body JsonObject body);

    // Workstations

    @POST
    Observable<ServerOobVersionedDeviceWsAuthorizeUnlockRespV1> workstationUnlockRequestV1(@Url String url, @Body JsonObject body);

    /**
     * The V1 and V3 unlock requests are parsed into different reply classes.
     */
    @POST
    Observable<ServerOobVersionedDeviceWsAuthorizeUnlockRespV3> workstationUnlockRequestV3(@Url String url, @Body JsonObject body);

    @POST
    Observable<ServerBaseResponse> workstationUnlockCompleteV2(@Url String url, @Body JsonObject body);

    /**
     * Only the V3 completion has its own reply class; V2 completion uses ServerBaseResponse.
     */
    @POST
    Observable<ServerOobVersionedDeviceWsAuthorizeCompleteRespV3> workstationUnlockCompleteV3(@Url String url, @Body JsonObject body);

    @POST
    Observable<ServerBaseResponse> workstationUnlockCancel(@Url String url, @Body JsonObject body);

    @POST
    Observable<ServerBaseResponse> workstationLockRequestV4(@Url String url, @Body JsonObject body);

    /**
     * The workstation status call is a POST because it sends a body.
     */
    @POST
    Observable<ServerOobVersionedDeviceWsStatusResp> workstationStatus(@Url String url, @Body JsonObject body);

    @POST
    Observable<ServerOobVersionedDeviceWsDeregisterResp> workstationDeregister(@Url String url, @Body JsonObject body);

    /**
     * A browser deregistration replies with ServerOobStatus rather than the workstation deregister
     * reply.
     */
    @POST
    Observable<ServerOobStatus> browserDeregister(@Url String url, @Body JsonObject body);

    @POST
    Observable<CertRetrievalResp> certRetrieval(@Url String url, @Body JsonObject body);

    /**
     * The confirmation returns the bare response, so success is judged by HTTP status alone.
     */
    @POST
    Observable<Response<Void>> certRetrievalConfirm(@Url String url, @Body JsonObject body);

    @POST
    Observable<WebStatusRegArrayResp> webStatusReg(@Url String url, @Body JsonObject body);

    /**
     * Like certRetrievalConfirm, the web status confirmation has no parsed reply.
     */
    @POST
    Observable<Response<Void>> webStatusRegConfirm(@Url String url, @Body JsonObject body);

    // Web logins

    @POST
    Observable<ServerOobPushPayload> pendingAuthenticationCheck(@Url String url, @Body JsonObject body);

    /**
     * The session to fetch is named only through the address passed in, since the method takes no
     * other argument.
     */
    @GET
    Observable<ServerOobMessage> getAuthenticationWithSessionId(@Url String url);

    /**
     * Cancels by GET with no body and still parses a ServerBaseResponse.
     */
    @GET
    Observable<ServerBaseResponse> authenticationCancel(@Url String url);

    @POST
    Observable<Response<Void>> authenticationFailed(@Url String url, @Body JsonObject body);

    /**
     * The reply is parsed into TokenEndpointExchangeResp, whose isValid needs both a token id and
     * a token.
     */
    @POST
    Observable<TokenEndpointExchangeResp> tokenEndpointExchange(@Url String url, @Body JsonObject body);

    // Features, settings and administration

    @GET
    Observable<ServerOobVersionedFeaturesRespV4> features(@Url String url, @Query("version") String version);

    @POST
    Observable<ServerOobVersionedFeaturesRpAppsResp> featuresRpApps(@Url String url, @Body JsonObject body);

    /**
     * Settings and rp-app features are parsed into the same reply class.
     */
    @POST
    Observable<ServerOobVersionedFeaturesRpAppsResp> settings(@Url String url, @Body JsonObject body);

    @POST
    Observable<ServerBaseResponse> updatePushToken(@Url String url, @Body JsonObject body);

    @POST
    Observable<ServerBaseResponse> audit(@Url String url, @Body JsonObject body);

    /**
     * Overload of audit taking a JSON array body, so several audit entries can go in one POST.
     */
    @POST
    Observable<ServerBaseResponse> audit(@Url String url, @Body JsonArray body);

    @Multipart
    @POST
    Observable<Response<Void>> logSubmission(@Url String url, @Part("payload") RequestBody payload, @Part MultipartBody.Part logs);

    /**
     * The signals POST returns only the HTTP response.
     */
    @POST
    Observable<Response<Void>> signals(@Url String url, @Body JsonObject body);

    // FIDO2

    @POST
    Observable<Fido2CreationOptionsResp> fido2CreationOption(@Url String url, @Body JsonObject body);

    /**
     * Creating a passkey yields only an HTTP status, while the creation options call above yields
     * a parsed reply.
     */
    @POST
    Observable<Response<Void>> fido2CreatePasskey(@Url String url, @Body JsonObject body);

    @POST
    Observable<Fido2Resp> fido2Advertise(@Url String url, @Body JsonObject body);

    /**
     * Advertise, send and receive all parse into Fido2Resp.
     */
    @POST
    Observable<Fido2Resp> fido2Send(@Url String url, @Body JsonObject body);

    @POST
    Observable<Fido2Resp> fido2Receive(@Url String url, @Body JsonObject body);
}
