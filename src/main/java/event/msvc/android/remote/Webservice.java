/*
 * Declares the backend's endpoints for Retrofit; each method returns an unstarted Call that a
 * presenter enqueues with a ViewCallback, so the typed body reaches a view on the main thread.
 * Every endpoint is a POST relative to the base URL that ApiClient chooses. Plain request objects
 * go through the Gson converter as JSON, @FieldMap methods send form fields, and @Multipart
 * methods send one part per parameter.
 */
package event.msvc.android.remote;

import java.util.Map;

import event.msvc.android.request.EventRequest;
import event.msvc.android.request.FcmTokenRequest;
import event.msvc.android.request.MatchQuizRequest;
import event.msvc.android.request.QuestionRatingRequest;
import event.msvc.android.request.QuestionRequest;
import event.msvc.android.request.QuizAnswerRequest;
import event.msvc.android.request.TokenRequest;
import event.msvc.android.request.common.PageDataRequest;
import event.msvc.android.request.home.HomePageRequest;
import event.msvc.android.request.login.LoginWithPasscodeRequest;
import event.msvc.android.request.login.MobileRequest;
import event.msvc.android.request.login.VerifyOtpRequest;
import event.msvc.android.request.survey.SurveyQuestions;
import event.msvc.android.responsemodel.GeneralResponse;
import event.msvc.android.responsemodel.agenda.AgendaResponse;
import event.msvc.android.responsemodel.answer.AnswerResponse;
import event.msvc.android.responsemodel.category.UserCategoryResponse;
import event.msvc.android.responsemodel.comment.CommentResponse;
import event.msvc.android.responsemodel.common.PageDataResponse;
import event.msvc.android.responsemodel.feedback.QuestionsResponse;
import event.msvc.android.responsemodel.home.HomePageResponse;
import event.msvc.android.responsemodel.login.LoginResponse;
import event.msvc.android.responsemodel.speakers.SpeakerResponse;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The event backend's calls. Requests go as JSON bodies, maps as form fields, files as multipart.
 */
public interface Webservice {

    // login

    @POST("login")
    Call<LoginResponse> login(@Body MobileRequest request);

    /**
     * Answers with the same LoginResponse as login and verifyOtp, so one callback can handle all
     * three.
     */
    @POST("loginWithPasscode")
    Call<LoginResponse> loginWithPasscode(@Body LoginWithPasscodeRequest request);

    /**
     * Takes the login's MobileRequest body but returns a GeneralResponse status.
     */
    @POST("sendOtp")
    Call<GeneralResponse> sendOtp(@Body MobileRequest request);

    /**
     * The body also carries the FCM token, so the server receives it when the OTP is checked.
     */
    @POST("verifyOtp")
    Call<LoginResponse> verifyOtp(@Body VerifyOtpRequest request);

    /**
     * Each map entry becomes one form field, so the keys must match the server's parameter names;
     * Retrofit rejects a null key or value when it builds the request.
     */
    @FormUrlEncoded
    @POST("setPassword")
    Call<GeneralResponse> setPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("forgotPassword")
    Call<GeneralResponse> forgotPassword(@FieldMap Map<String, String> params);

    /**
     * Events come back in the LoginResponse type.
     */
    @POST("getEvents")
    Call<LoginResponse> getEvents(@Body EventRequest request);

    @POST("home")
    Call<HomePageResponse> home(@Body HomePageRequest request);

    @POST("saveFcmToken")
    Call<GeneralResponse> saveFcmToken(@Body FcmTokenRequest request);

    // pages

    @POST("getPage")
    Call<PageDataResponse> getPage(@Body PageDataRequest request);

    /**
     * Sends the same PageDataRequest as getPage, with its own response type.
     */
    @POST("getAgenda")
    Call<AgendaResponse> getAgenda(@Body PageDataRequest request);

    @POST("getSpeakers")
    Call<SpeakerResponse> getSpeakers(@Body PageDataRequest request);

    /**
     * Parsed as the generic PageDataResponse, which is what ExhibitorContractor.View receives.
     */
    @POST("getExhibitors")
    Call<PageDataResponse> getExhibitors(@Body PageDataRequest request);

    // feed

    @FormUrlEncoded
    @POST("likeFeed")
    Call<GeneralResponse> likeFeed(@FieldMap Map<String, String> params);

    /**
     * Comments for a feed post, requested with form fields.
     */
    @FormUrlEncoded
    @POST("getComments")
    Call<CommentResponse> getComments(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("commentFeed")
    Call<GeneralResponse> commentFeed(@FieldMap Map<String, String> params);

    @Multipart
    @POST("saveFeed")
    Call<GeneralResponse> saveFeed(@Part("token") RequestBody token, @Part("mobile") RequestBody mobile,
                                   @Part("uid") RequestBody uid, @Part MultipartBody.Part file,
                                   @Part("title") RequestBody title, @Part("event_id") RequestBody eventId,
                                   @Part("type") RequestBody type, @Part("event_tab_id") RequestBody eventTabId);

    // questions, help desk, feedback, survey, quizzes

    @POST("getCategories")
    Call<UserCategoryResponse> getCategories(@Body TokenRequest request);

    /**
     * QuestionRequest's type field separates speaker questions from help desk questions.
     */
    @POST("askQuestion")
    Call<GeneralResponse> askQuestion(@Body QuestionRequest request);

    /**
     * Answers are looked up with a PageDataRequest, like a page.
     */
    @POST("getAnswers")
    Call<AnswerResponse> getAnswers(@Body PageDataRequest request);

    /**
     * Shares QuestionsResponse with getQuizQuestions.
     */
    @POST("getQuestions")
    Call<QuestionsResponse> getQuestions(@Body TokenRequest request);

    @POST("saveFeedback")
    Call<GeneralResponse> saveFeedback(@Body QuestionRatingRequest request);

    /**
     * SurveyQuestions' answers list goes out as a JSON array inside the one body.
     */
    @POST("saveSurvey")
    Call<GeneralResponse> saveSurvey(@Body SurveyQuestions request);

    @POST("getQuizQuestions")
    Call<QuestionsResponse> getQuizQuestions(@Body PageDataRequest request);

    /**
     * Each request carries a single qqid, so a quiz of several questions takes several calls.
     */
    @POST("saveAnswer")
    Call<GeneralResponse> saveAnswer(@Body QuizAnswerRequest request);

    @POST("saveMatchQuiz")
    Call<GeneralResponse> saveMatchQuiz(@Body MatchQuizRequest request);

    // uploads

    @Multipart
    @POST("uploadId")
    Call<GeneralResponse> uploadId(@Part("token") RequestBody token, @Part("mobile") RequestBody mobile,
                                   @Part("uid") RequestBody uid, @Part("udid") RequestBody udId,
                                   @Part("event_id") RequestBody eventId, @Part("event_tab_id") RequestBody eventTabId,
                                   @Part MultipartBody.Part file);
}
