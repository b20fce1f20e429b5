/*
 * Describes the client's remote API as a Retrofit service: each method maps to one POST endpoint
 * whose path is resolved against the base URL of whatever Retrofit instance builds the
 * implementation. Every method takes a single HashMap of string pairs, which Retrofit sends as an
 * application/x-www-form-urlencoded body. Each returns a Call whose body is decoded into the
 * declared type by the converter registered on that instance. The endpoints cover ratings, chat,
 * forum, tests, courses, classes, login, streaks and payments, and many of them share response
 * models such as StatusMessage, AttemptQuiz and UserData. No state lives here: a caller fills the
 * map, gets a Call from the generated proxy, then runs it with execute or enqueue.
 */
package com.valmerix.retrofit2;

import com.valmerix.datamodels.AttemptQuiz;
import com.valmerix.datamodels.BannerAd;
import com.valmerix.datamodels.Category;
import com.valmerix.datamodels.ChatHistoryResponse;
import com.valmerix.datamodels.ChatList;
import com.valmerix.datamodels.CheckOneTimeAttempt;
import com.valmerix.datamodels.ClassCommonTestModel;
import com.valmerix.datamodels.ClassDetails;
import com.valmerix.datamodels.ClassGroupUsers;
import com.valmerix.datamodels.ClassInforFromLinkModel;
import com.valmerix.datamodels.ClassInvitationLinkModel;
import com.valmerix.datamodels.ClassPost;
import com.valmerix.datamodels.ClassTestDetails;
import com.valmerix.datamodels.ClassTestList;
import com.valmerix.datamodels.CommonPointsData;
import com.valmerix.datamodels.CommonTest;
import com.valmerix.datamodels.Content;
import com.valmerix.datamodels.ContentPageResponse;
import com.valmerix.datamodels.Coupon;
import com.valmerix.datamodels.Course;
import com.valmerix.datamodels.CourseDetailsObject;
import com.valmerix.datamodels.CourseDictionary;
import com.valmerix.datamodels.CourseProgress;
import com.valmerix.datamodels.CourseStats;
import com.valmerix.datamodels.CourseSubCategory;
import com.valmerix.datamodels.CourseWithCategories;
import com.valmerix.datamodels.CreateClassResponse;
import com.valmerix.datamodels.Currency;
import com.valmerix.datamodels.DailyStreakData;
import com.valmerix.datamodels.DemoPref;
import com.valmerix.datamodels.DynamicTestAndCourseModel;
import com.valmerix.datamodels.ValmeRixNotification;
import com.valmerix.datamodels.FacebookContactsResponse;
import com.valmerix.datamodels.Feed;
import com.valmerix.datamodels.ForceUpdateResponse;
import com.valmerix.datamodels.ForumHistoryResponse;
import com.valmerix.datamodels.ForumPost;
import com.valmerix.datamodels.GroupList;
import com.valmerix.datamodels.HomeFeedResponse;
import com.valmerix.datamodels.KeyValue;
import com.valmerix.datamodels.LevelDetails;
import com.valmerix.datamodels.MyAllClasses;
import com.valmerix.datamodels.PaytmPaymentData;
import com.valmerix.datamodels.PeopleList;
import com.valmerix.datamodels.Person;
import com.valmerix.datamodels.Question;
import com.valmerix.datamodels.QuizResult;
import com.valmerix.datamodels.QuizResultPractiseStats;
import com.valmerix.datamodels.Recommendation;
import com.valmerix.datamodels.ReferralData;
import com.valmerix.datamodels.SavedListResponse;
import com.valmerix.datamodels.SearchSubCourseContentObject;
import com.valmerix.datamodels.ShowDynamicTest;
import com.valmerix.datamodels.StartQuiz;
import com.valmerix.datamodels.StatusMessage;
import com.valmerix.datamodels.StreakLeader;
import com.valmerix.datamodels.StreakStats;
import com.valmerix.datamodels.SubCategoryDivided;
import com.valmerix.datamodels.SubCourse;
import com.valmerix.datamodels.SubscriptionPaymentData;
import com.valmerix.datamodels.Test;
import com.valmerix.datamodels.TopScorer;
import com.valmerix.datamodels.TopScorerResponse;
import com.valmerix.datamodels.UploadResponse;
import com.valmerix.datamodels.UserData;
import com.valmerix.datamodels.WeakTopic;
import com.valmerix.datamodels.WeeklyStreak;
import com.valmerix.datamodels.payment.PaymentData;
import com.valmerix.datamodels.userInfo.Analysis;
import com.valmerix.util.OfflineNotificationObject;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit's create method turns this interface into a proxy that builds each request from the
 * annotations; the interface holds no fields. Each parameter is typed HashMap rather than Map, so
 * callers must pass that concrete class. All values are Strings, so ids, counts and flags have to
 * be converted by the caller first. Retrofit form-encodes both keys and values itself, so text
 * that is already encoded would be encoded twice. A null key or value in a field map makes
 * Retrofit throw IllegalArgumentException when the request is built.
 */
public interface NewApiInterface {
    @POST("Test_Rate")
    @FormUrlEncoded
    Call<StatusMessage> updateTestRating(@FieldMap HashMap<String, String> fieldMap);

    @POST("UpdateCourseRating")
    @FormUrlEncoded
    Call<StatusMessage> updateCourseRating(@FieldMap HashMap<String, String> fieldMap);

    /**
     * Declared as Call<String>, so the Retrofit instance needs a converter that can produce a
     * String from this body. changePassword and RemoveMyFollower rely on the same conversion.
     */
    @POST("FollowUnFollow")
    @FormUrlEncoded
    Call<String> followUnFollow(@FieldMap HashMap<String, String> fieldMap);

    /**
     * Decodes into ChatHistoryResponse, the same type that unblockUser returns, so both responses
     * are parsed by one model.
     */
    @POST("Chat_GetChatHistory")
    @FormUrlEncoded
    Call<ChatHistoryResponse> getChatHistory(@FieldMap HashMap<String, String> map);

    /**
     * Followings, followers and people search (below) hit separate endpoints but all decode into
     * an ArrayList of Person.
     */
    @POST("GetFollowings")
    @FormUrlEncoded
    Call<ArrayList<Person>> getFollowing(@FieldMap HashMap<String, String> map);

    @POST("GetFollowers")
    @FormUrlEncoded
    Call<ArrayList<Person>> getFollowers(@FieldMap HashMap<String, String> map);

    @POST("Search_People")
    @FormUrlEncoded
    Call<ArrayList<Person>> searchPeople(@FieldMap HashMap<String, String> map);

    /**
     * Full content search returns Content items; searchContentAutoComplete uses its own endpoint
     * but the same element type.
     */
    @FormUrlEncoded
    @POST("Search_Content")
    Call<ArrayList<Content>> searchContent(@FieldMap HashMap<String, String> map);

    /**
     * General feedback, user rating data and payment-problem reports (next two methods) are
     * write-only calls whose only result is a StatusMessage.
     */
    @FormUrlEncoded
    @POST("AddFeedback")
    Call<StatusMessage> sendFeedback(@FieldMap HashMap<String, String> feedback);

    @FormUrlEncoded
    @POST("SaveUserFeedbackData")
    Call<StatusMessage> saveUserRating(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("FacingProblemDuringPayment")
    Call<StatusMessage> submitProblemDuringPayment(
            @FieldMap HashMap<String, String> params);

    /**
     * Attempted tests and test search both come back as a list of Test, the same element type used
     * by the marked-for-review, unattempted and class enrolled test lists.
     */
    @POST("Test_AllResult")
    @FormUrlEncoded
    Call<ArrayList<Test>> getAttemptedTests(@FieldMap HashMap<String, String> params);

    @POST("Search_Test")
    @FormUrlEncoded
    Call<ArrayList<Test>> searchTest(@FieldMap HashMap<String, String> params);

    /**
     * Course search returns a flat Course list, unlike searchCourseWithCategories, which decodes
     * into a single CourseWithCategories object.
     */
    @FormUrlEncoded
    @POST("Search_Course_MainSearch")
    Call<ArrayList<Course>> searchCourse(@FieldMap HashMap<String, String> params);

    @POST("Search_Content_AutoComplete")
    @FormUrlEncoded
    Call<ArrayList<Content>> searchContentAutoComplete(@FieldMap HashMap<String, String> params);

    /**
     * Recommended people are decoded as ChatList entries, not Person, so they share the chat list
     * model rather than the follower model.
     */
    @POST("RecomendedFeaturedPeople")
    @FormUrlEncoded
    Call<ArrayList<ChatList>> getRecommendedPeople(@FieldMap HashMap<String, String> params);

    /**
     * Sub-categories come back already divided into SubCategoryDivided groups, so no grouping is
     * needed on the client for this list.
     */
    @POST("GetSubCategoriesListDivided")
    @FormUrlEncoded
    Call<ArrayList<SubCategoryDivided>> getDividedSubCategoriesList(@FieldMap HashMap<String, String> params);

    /**
     * Online notifications arrive as a list of ValmeRixNotification, while the offline variant
     * (next method) returns one OfflineNotificationObject from the util package.
     */
    @FormUrlEncoded
    @POST("GetNotifications")
    Call<ArrayList<ValmeRixNotification>> getNotifications(@FieldMap HashMap<String, String> data);

    @FormUrlEncoded
    @POST("GetNotification_offline")
    Call<OfflineNotificationObject> getOfflineNotifications(
            @FieldMap HashMap<String, String> data);

    /**
     * Sending a message and marking messages read (next method) both return only a StatusMessage,
     * so the sent text is not echoed back by this call.
     */
    @POST("Chat_SaveMessage")
    @FormUrlEncoded
    Call<StatusMessage> saveMessage(@FieldMap HashMap<String, String> messageMap);

    @POST("Chat_ReadMyChatMessages")
    @FormUrlEncoded
    Call<StatusMessage> readChatMessages(@FieldMap HashMap<String, String> map);

    /**
     * Unblocking decodes into ChatHistoryResponse, whereas blockUser below returns StatusMessage.
     * The two opposite actions therefore need different handling of their results.
     */
    @POST("Chat_UnBlockIndividualUserForChat")
    @FormUrlEncoded
    Call<ChatHistoryResponse> unblockUser(@FieldMap HashMap<String, String> map);

    /**
     * Chat deletion, block, request and accept (this and the next three methods) each post to
     * their own Chat_ path and decode into StatusMessage.
     */
    @POST("Chat_RemoveOldMessage")
    @FormUrlEncoded
    Call<StatusMessage> deleteChat(@FieldMap HashMap<String, String> map);

    @POST("Chat_BlockIndividualUserForChat")
    @FormUrlEncoded
    Call<StatusMessage> blockUser(@FieldMap HashMap<String, String> map);

    @POST("Chat_RequestIndividualUserForChat")
    @FormUrlEncoded
    Call<StatusMessage> chatRequest(@FieldMap HashMap<String, String> map);

    @POST("Chat_AcceptIndividualUserForChat")
    @FormUrlEncoded
    Call<StatusMessage> acceptRequest(@FieldMap HashMap<String, String> map);

    /**
     * Group chats and one-to-one chat people (next method) are loaded by separate endpoints into
     * distinct models, GroupList and PeopleList.
     */
    @POST("Chat_UserGroupList")
    @FormUrlEncoded
    Call<ArrayList<GroupList>> getChatGroupList(@FieldMap HashMap<String, String> map);

    @POST("Chat_PeopleList")
    @FormUrlEncoded
    Call<ArrayList<PeopleList>> getChatPeopleList(@FieldMap HashMap<String, String> map);

    /**
     * Marking a notification read returns a StatusMessage; the unread total is fetched separately
     * through getNotificationCount.
     */
    @POST("MarkNotification")
    @FormUrlEncoded
    Call<StatusMessage> markNotificationRead(@FieldMap HashMap<String, String> map);

    /**
     * The _New and plain timeline endpoints (next method) decode into the same HomeFeedResponse,
     * so either can feed the same parsing code.
     */
    @POST("UserProfile_TimeLine_New")
    @FormUrlEncoded
    Call<HomeFeedResponse> getUserProfileTimeline(@FieldMap HashMap<String, String> map);

    @POST("UserProfile_TimeLine")
    @FormUrlEncoded
    Call<HomeFeedResponse> getUserTimeline(@FieldMap HashMap<String, String> map);

    /**
     * Recommended, recently viewed, rated, uploaded and trending content (this and the following
     * methods) all decode into an ArrayList of Content.
     */
    @POST("Recommendations_ContentOnly")
    @FormUrlEncoded
    Call<ArrayList<Content>> getRecommendedContent(@FieldMap HashMap<String, String> map);

    @POST("Recent_ViewedContent")
    @FormUrlEncoded
    Call<ArrayList<Content>> getRecentlyViewedContent(@FieldMap HashMap<String, String> map);

    @POST("RatedDocs")
    @FormUrlEncoded
    Call<ArrayList<Content>> getRatedContent(@FieldMap HashMap<String, String> map);

    @POST("UploadedDocs")
    @FormUrlEncoded
    Call<ArrayList<Content>> getUploadedContent(@FieldMap HashMap<String, String> map);

    /**
     * Unlike its neighbours, the saved documents and videos list decodes into Feed items rather
     * than Content.
     */
    @POST("SavedList_ContentOnly")
    @FormUrlEncoded
    Call<ArrayList<Feed>> getDocAndVideoSavedContent(@FieldMap HashMap<String, String> map);

    @POST("TrendingContent")
    @FormUrlEncoded
    Call<ArrayList<Content>> getTrendingContent(@FieldMap HashMap<String, String> map);

    /**
     * Weak sections are decoded as WeakTopic entries.
     */
    @POST("User_WeakSections")
    @FormUrlEncoded
    Call<ArrayList<WeakTopic>> getWeakTopics(@FieldMap HashMap<String, String> map);

    /**
     * Current and old recommendations (next method) use different paths but the same
     * Recommendation model.
     */
    @POST("Recommendations")
    @FormUrlEncoded
    Call<Recommendation> getRecommendations(@FieldMap HashMap<String, String> map);

    @POST("Recommendations_Old")
    @FormUrlEncoded
    Call<Recommendation> getOldRecommendations(@FieldMap HashMap<String, String> map);

    /**
     * The marked-for-review test list returns Test items, while the question sets (next two
     * methods) decode into AttemptQuiz.
     */
    @POST("Test_MarkedForReview_TestList")
    @FormUrlEncoded
    Call<ArrayList<Test>> getMarkedForReviewTestList(@FieldMap HashMap<String, String> map);

    /**
     * AttemptQuiz is shared by the all-marked and per-quiz review questions, attemptTest,
     * attemptTopicTest and getDynamicTestQuestions, so a change to that model affects all five.
     */
    @POST("Test_MarkedForReview")
    @FormUrlEncoded
    Call<AttemptQuiz> getAllMarkedForReviewQuestions(@FieldMap HashMap<String, String> map);

    @POST("Test_MarkedForReview_Quiz")
    @FormUrlEncoded
    Call<AttemptQuiz> getMarkedForReviewQuestionPerQuiz(@FieldMap HashMap<String, String> map);

    /**
     * Starting a quiz has its own StartQuiz result, separate from the AttemptQuiz model used when
     * questions are loaded.
     */
    @POST("Test_StartQuiz")
    @FormUrlEncoded
    Call<StartQuiz> startQuiz(@FieldMap HashMap<String, String> map);

    @POST("Test_Attempt")
    @FormUrlEncoded
    Call<AttemptQuiz> attemptTest(@FieldMap HashMap<String, String> map);

    /**
     * Practice stats and the main result (next method) are separate requests with separate models,
     * QuizResultPractiseStats and QuizResult.
     */
    @POST("quizResultPracticeStats")
    @FormUrlEncoded
    Call<QuizResultPractiseStats> getQuizResultPracticeStats(@FieldMap HashMap<String, String> map);

    @POST("Test_Result")
    @FormUrlEncoded
    Call<QuizResult> getTestResult(@FieldMap HashMap<String, String> map);

    /**
     * Returns every solution as a list of Question; getSolutionPerQuestion fetches a single
     * Question instead.
     */
    @POST("Test_Solutions")
    @FormUrlEncoded
    Call<ArrayList<Question>> getQuizSolutions(@FieldMap HashMap<String, String> map);

    /**
     * Device token and advertiser id updates (next method) post their ids as form fields and get
     * back only a StatusMessage.
     */
    @POST("UpdateDeviceToken")
    @FormUrlEncoded
    Call<StatusMessage> updateDeviceToken(@FieldMap HashMap<String, String> map);

    @POST("UpdateAndroidAdvertiserId")
    @FormUrlEncoded
    Call<StatusMessage> updateAdvertiserId(@FieldMap HashMap<String, String> fieldMap);

    /**
     * FAQ categories and FAQ entries (next method) both decode into lists of KeyValue pairs.
     */
    @POST("FAQ_Categories")
    @FormUrlEncoded
    Call<ArrayList<KeyValue>> getFaqCategories(@FieldMap HashMap<String, String> map);

    @POST("FAQ_Data")
    @FormUrlEncoded
    Call<ArrayList<KeyValue>> getFaqData(@FieldMap HashMap<String, String> map);

    /**
     * Class members come back in one ClassGroupUsers object, while joining a class returns only a
     * StatusMessage.
     */
    @POST("Class_GetGroupUsers")
    @FormUrlEncoded
    Call<ClassGroupUsers> getClassGroupUsers(@FieldMap HashMap<String, String> map);

    @POST("Class_JoinClass")
    @FormUrlEncoded
    Call<StatusMessage> joinClassGroup(@FieldMap HashMap<String, String> map);

    @POST("Forum_Upvote")
    @FormUrlEncoded
    Call<StatusMessage> upvoteForumPost(@FieldMap HashMap<String, String> map);

    @POST("Test_ReportQuestion")
    @FormUrlEncoded
    Call<StatusMessage> reportQuestion(@FieldMap HashMap<String, String> map);

    /**
     * Similar questions and their autocomplete variant (next method) both decode into ForumPost
     * lists.
     */
    @POST("SimilarQuestions")
    @FormUrlEncoded
    Call<ArrayList<ForumPost>> getSimilarQuestions(@FieldMap HashMap<String, String> map);

    @POST("SimilarQuestions_Autocomplete")
    @FormUrlEncoded
    Call<ArrayList<ForumPost>> getSimilarQuestionsAutoComplete(@FieldMap HashMap<String, String> map);

    /**
     * Forum error reports, new posts, edits, HTML replies, deletion, detail edits and demands
     * (this and the next six methods) each return a StatusMessage.
     */
    @POST("Forum_SaveErrorReports")
    @FormUrlEncoded
    Call<StatusMessage> reportForumPost(@FieldMap HashMap<String, String> map);

    @POST("Forum_SavePost")
    @FormUrlEncoded
    Call<StatusMessage> saveForumPost(@FieldMap HashMap<String, String> map);

    @POST("Forum_UpdatePost")
    @FormUrlEncoded
    Call<StatusMessage> updateForumPost(@FieldMap HashMap<String, String> map);

    @POST("Forum_SavePostReply_Html")
    @FormUrlEncoded
    Call<StatusMessage> saveForumPostReply(@FieldMap HashMap<String, String> map);

    @POST("Forum_Delete")
    @FormUrlEncoded
    Call<StatusMessage> deleteForumPost(@FieldMap HashMap<String, String> map);

    @POST("Forum_EditDetails")
    @FormUrlEncoded
    Call<StatusMessage> editForumDetails(@FieldMap HashMap<String, String> map);

    @POST("Forum_SaveDemand")
    @FormUrlEncoded
    Call<StatusMessage> saveDemand(@FieldMap HashMap<String, String> map);

    /**
     * Discussing a question and discussing content (next method) post to separate forum endpoints.
     */
    @FormUrlEncoded
    @POST("Forum_DiscussQuestion")
    Call<StatusMessage> discussQuestion(
            @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("Forum_DiscussContent")
    Call<StatusMessage> discussContent(
            @FieldMap HashMap<String, String> params);

    @POST("Forum_GetReplies")
    @FormUrlEncoded
    Call<ArrayList<ForumPost>> getForumReplies(@FieldMap HashMap<String, String> map);

    /**
     * Applying a coupon returns StatusMessage, while available coupons come back as a list of
     * Coupon.
     */
    @FormUrlEncoded
    @POST("ApplyUserSpecificCouponCode")
    Call<StatusMessage> applyUserSpecificCouponCode(
            @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("getAvailableCouponsDetails")
    Call<ArrayList<Coupon>> getAvailableCoupons(
            @FieldMap HashMap<String, String> params);

    /**
     * Dynamic test and course data is decoded into a single DynamicTestAndCourseModel.
     */
    @POST("Testing_Dynamic_Course_data")
    @FormUrlEncoded
    Call<DynamicTestAndCourseModel> getTopDynamicTestAndCourseData(@FieldMap HashMap<String, String> map);

    /**
     * The difficult, recent answered, recent unanswered and top answer lists (this and three later
     * methods) all decode into an ArrayList of Feed.
     */
    @POST("Get_Difficult_Recent_QuestionsListWith_CatId")
    @FormUrlEncoded
    Call<ArrayList<Feed>> getDifficultQuestions(@FieldMap HashMap<String, String> map);

    @POST("Testing_UnAttemptedTestWithCourseId")
    @FormUrlEncoded
    Call<ArrayList<Test>> getUnAttemptedTestWithCourseId(@FieldMap HashMap<String, String> map);

    /**
     * Learn tab banners decode into one BannerAd object, not a list.
     */
    @POST("LearntabBanner_ads")
    @FormUrlEncoded
    Call<BannerAd> showLearnTabBannerAds(@FieldMap HashMap<String, String> map);

    @POST("Get_Recent_AnsweredQuestionsListWith_CatId")
    @FormUrlEncoded
    Call<ArrayList<Feed>> getRecentAnsweredQuestions(@FieldMap HashMap<String, String> map);

    @POST("Get_Recent_UnAnsweredQuestionsListWith_CatId")
    @FormUrlEncoded
    Call<ArrayList<Feed>> getRecentQuestions(@FieldMap HashMap<String, String> map);

    @POST("Get_TopAnswersListWith_CatId")
    @FormUrlEncoded
    Call<ArrayList<Feed>> getTopAnswers(@FieldMap HashMap<String, String> map);

    /**
     * The full category hierarchy, main categories and the user's categories (later methods) share
     * the Category model.
     */
    @POST("GetAllCategories")
    @FormUrlEncoded
    Call<ArrayList<Category>> getAllCategoriesHierarchy(@FieldMap HashMap<String, String> map);

    /**
     * Non-2xx replies do not throw; the Response reports isSuccessful() as false and body() is
     * null. Only network or conversion failures reach onFailure.
     */
    @POST("GetUserInfo")
    @FormUrlEncoded
    Call<UserData> getUserInfo(@FieldMap HashMap<String, String> params);

    /**
     * Posts to GetStreakdata and decodes StreakStats, a model separate from the weekly list and
     * the daily object fetched further down.
     */
    @FormUrlEncoded
    @POST("GetStreakdata")
    Call<StreakStats> getLearningStats(@FieldMap HashMap<String, String> map);

    /**
     * Top search queries arrive as plain strings, so the converter must yield an ArrayList of
     * String.
     */
    @FormUrlEncoded
    @POST("GetTopSearchQueries")
    Call<ArrayList<String>> getTopSearchQueries(@FieldMap HashMap<String, String> map);

    /**
     * Sub-categories and courses for enrollment are decoded as CourseSubCategory entries.
     */
    @POST("Enroll_GetSubCategoriesOrCoursesList")
    @FormUrlEncoded
    Call<ArrayList<CourseSubCategory>> getSubCategoriesOrCoursesList(@FieldMap HashMap<String, String> map);

    @POST("UserLevelDetails")
    @FormUrlEncoded
    Call<LevelDetails> getUserLevelDetails(@FieldMap HashMap<String, String> map);

    /**
     * Enrolled courses come back as one CourseDictionary object rather than a list.
     */
    @POST("Course_Enrolled")
    @FormUrlEncoded
    Call<CourseDictionary> getEnrolledCourses(@FieldMap HashMap<String, String> map);

    /**
     * Both uploads are form-encoded, not multipart, so anything uploaded has to travel as string
     * values in the map.
     */
    @POST("UploadYouTubeVideo")
    @FormUrlEncoded
    Call<UploadResponse> uploadYouTubeVideo(@FieldMap HashMap<String, String> map);

    @POST("UploadTextDocument")
    @FormUrlEncoded
    Call<UploadResponse> uploadTextDocument(@FieldMap HashMap<String, String> map);


    @POST("StreakLeaderboard")
    @FormUrlEncoded
    Call<ArrayList<StreakLeader>> getStreakLeaderBoard(@FieldMap HashMap<String, String> map);


    /**
     * Category enrollment, multiple-course enrollment and single-course enrollment (later methods)
     * each return a StatusMessage.
     */
    @POST("Enroll_CategoryCourses")
    @FormUrlEncoded
    Call<StatusMessage> enrollCategoryCourses(@FieldMap HashMap<String, String> map);

    /**
     * Sign-up, sign-in, social login, token login, phone login, profile updates and user info all
     * decode into UserData. A Call runs only once, so retrying needs clone().
     */
    @POST("Signup")
    @FormUrlEncoded
    Call<UserData> signUp(@FieldMap HashMap<String, String> map);


    @POST("SignIn")
    @FormUrlEncoded
    Call<UserData> signIn(@FieldMap HashMap<String, String> map);

    @POST("SocialLogin")
    @FormUrlEncoded
    Call<UserData> socialLogin(@FieldMap HashMap<String, String> map);

    /**
     * OTP generation and validation both return StatusMessage; generateOTPForLogin below uses a
     * separate endpoint.
     */
    @POST("ValidateOTP")
    @FormUrlEncoded
    Call<StatusMessage> validateOTP(@FieldMap HashMap<String, String> map);

    @POST("GenerateOTP")
    @FormUrlEncoded
    Call<StatusMessage> generateOTP(@FieldMap HashMap<String, String> map);

    /**
     * Declared as Call<Integer>. Unboxing body() into an int throws NullPointerException on an
     * unsuccessful response, because body() is null then.
     */
    @POST("UpdateContentRating")
    @FormUrlEncoded
    Call<Integer> updateContentRating(@FieldMap HashMap<String, String> rating);

    /**
     * Device info and first-call user data are write-only calls that return StatusMessage.
     */
    @POST("InsertUsersDeviceInfo")
    @FormUrlEncoded
    Call<StatusMessage> insertUsersDeviceInfo(@FieldMap HashMap<String, String> user);

    @POST("SaveUserData_FirstAppCall")
    @FormUrlEncoded
    Call<StatusMessage> saveUserDataFirstCall(@FieldMap HashMap<String, String> data);

    /**
     * getAllCourseDetails decodes into the same CourseDetailsObject, so that model has to parse
     * both responses.
     */
    @FormUrlEncoded
    @POST("Course_download")
    Call<CourseDetailsObject> downloadCourse(@FieldMap HashMap<String, String> params);

    /**
     * Shows a dynamic test through its own ShowDynamicTest model, separate from the AttemptQuiz
     * used for its questions.
     */
    @POST("DynamicTest_Show")
    @FormUrlEncoded
    Call<ShowDynamicTest> showDynamicTest(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("GetMainCategoriesList")
    Call<ArrayList<Category>> getMainCategories(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("GetUserCategoryList")
    Call<ArrayList<Category>> getUserCategoryList(@FieldMap HashMap<String, String> map);

    /**
     * Signing out returns only a StatusMessage; any local session data is left untouched by this
     * call.
     */
    @FormUrlEncoded
    @POST("SignOut")
    Call<StatusMessage> signOut(@FieldMap HashMap<String, String> map);

    /**
     * Category courses, related courses, courses with tests and created courses all decode into
     * Course lists.
     */
    @FormUrlEncoded
    @POST("GetCategoriesCoursesList")
    Call<ArrayList<Course>> getCategoriesCoursesList(@FieldMap HashMap<String, String> map);


    @FormUrlEncoded
    @POST("EnrollMultipleCourses")
    Call<StatusMessage> enrollMultipleCourses(@FieldMap HashMap<String, String> map);

    /**
     * Its result type, CourseDetailsObject, is shared with downloadCourse above.
     */
    @FormUrlEncoded
    @POST("Course_AllDetails")
    Call<CourseDetailsObject> getAllCourseDetails(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("Course_Enroll")
    Call<StatusMessage> enrollCourse(
            @FieldMap HashMap<String, String> params);

    /**
     * Progress for a course decodes into CourseProgress; getCourseStats below returns a separate
     * CourseStats model.
     */
    @FormUrlEncoded
    @POST("GetCourseProgress")
    Call<CourseProgress> getCourseProgress(
            @FieldMap HashMap<String, String> params);

    /**
     * Removing from the saved list returns StatusMessage, mirroring addToSavedList further down.
     */
    @FormUrlEncoded
    @POST("RemoveFromUsersSavedList")
    Call<StatusMessage> removeFromSavedList(
            @FieldMap HashMap<String, String> params);

    /**
     * Removing one course and removing category courses across several categories (next method)
     * are separate endpoints.
     */
    @FormUrlEncoded
    @POST("Course_RemoveEnrollment")
    Call<StatusMessage> removeEnrolledCourse(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("RemoveEnrolledCategoryCourse_MultipeCategories")
    Call<StatusMessage> removeEnrolledCategoryCourse(@FieldMap HashMap<String, String> params);

    /**
     * Profile analysis is decoded into Analysis items from the userInfo package.
     */
    @POST("UserProfile_Analysis")
    @FormUrlEncoded
    Call<ArrayList<Analysis>> getAnalysis(
            @FieldMap HashMap<String, String> params);

    /**
     * Sub-courses of a course decode into a list of SubCourse.
     */
    @POST("GetSubCourseListWithCourseId")
    @FormUrlEncoded
    Call<ArrayList<SubCourse>> getSubCoursesListWithCourseId(
            @FieldMap HashMap<String, String> params
    );

    @POST("Test_Start_Topic")
    @FormUrlEncoded
    Call<AttemptQuiz> attemptTopicTest(
            @FieldMap HashMap<String, String> params);

    @POST("Course_stats")
    @FormUrlEncoded
    Call<CourseStats> getCourseStats(@FieldMap HashMap<String, String> map);


    /**
     * Subscription details decode into SubscriptionPaymentData, while the pay calls below return
     * gateway-specific models.
     */
    @POST("GetSubscriptionDetails")
    @FormUrlEncoded
    Call<SubscriptionPaymentData> getSubscriptionDetails(@FieldMap HashMap<String, String> params);

    /**
     * Weekly streak data is a list, while daily streak data (below) is one DailyStreakData object.
     */
    @POST("WeeklyStreakdata")
    @FormUrlEncoded
    Call<ArrayList<WeeklyStreak>> getWeeklyStreakData(@FieldMap HashMap<String, String> map);

    @POST("DailyStreakdata")
    @FormUrlEncoded
    Call<DailyStreakData> getDailyStreakData(@FieldMap HashMap<String, String> params);

    /**
     * The paySubscriptionWithPaytm call returns PaytmPaymentData, while the PayUBiz and PayPal
     * calls below, like getPayUBizData, share the PaymentData model.
     */
    @POST("Subscription_PayTm")
    @FormUrlEncoded
    Call<PaytmPaymentData> paySubscriptionWithPaytm(@FieldMap HashMap<String, String> params);

    @POST("Subscription_PayUBiz")
    @FormUrlEncoded
    Call<PaymentData> paySubscriptionWithPayUBiz(@FieldMap HashMap<String, String> params);

    @POST("Subscription_PayPal")
    @FormUrlEncoded
    Call<PaymentData> paySubscriptionWithPayPal(@FieldMap HashMap<String, String> params);

    /**
     * Gateway responses, user cancellations and subscription page events (this and the next two
     * methods) are reported back and answered with StatusMessage.
     */
    @POST("SubscriptionResponseFromPayTm")
    @FormUrlEncoded
    Call<StatusMessage> subscriptionResponseFromPayTm(@FieldMap HashMap<String, String> params);

    @POST("CancelledPaymentByUser")
    @FormUrlEncoded
    Call<StatusMessage> paymentCancelledByUser(@FieldMap HashMap<String, String> params);

    @POST("SaveSubscriptionPageEvents")
    @FormUrlEncoded
    Call<StatusMessage> saveSubscriptionPageEvents(@FieldMap HashMap<String, String> params);

    /**
     * Saving streak data is write-only and returns a StatusMessage.
     */
    @POST("SaveStreakData")
    @FormUrlEncoded
    Call<StatusMessage> saveStreakData(@FieldMap HashMap<String, String> params);

    /**
     * Preferences are saved with a StatusMessage result and read back as DemoPref (next method).
     */
    @FormUrlEncoded
    @POST("SaveSharedPreference")
    Call<StatusMessage> saveSharedPreferences(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("GetSharedPreference")
    Call<DemoPref> getSharedPreferences(@FieldMap HashMap<String, String> params);

    @POST("RelatedCourses")
    @FormUrlEncoded
    Call<ArrayList<Course>> getRelatedCourses(@FieldMap HashMap<String, String> params);

    /**
     * Friends available for a challenge are decoded as TopScorer items; test top scorers use the
     * wrapper TopScorerResponse.
     */
    @POST("GetListOfFriendsForChallenge")
    @FormUrlEncoded
    Call<ArrayList<TopScorer>> getFriendListForChallenge(@FieldMap HashMap<String, String> params);

    @POST("ChallengeFriend")
    @FormUrlEncoded
    Call<StatusMessage> challengeFriend(@FieldMap HashMap<String, String> params);

    @POST("Test_TopScorers")
    @FormUrlEncoded
    Call<TopScorerResponse> getTestTopScorers(@FieldMap HashMap<String, String> params);

    /**
     * Comparison data is split across three calls: shared categories as strings, shared tests as
     * CommonTest, and counts as CommonPointsData.
     */
    @POST("Comparison_Common_CategoriesOfInterest")
    @FormUrlEncoded
    Call<ArrayList<String>> getCommonCategoriesOfInterest(@FieldMap HashMap<String, String> params);

    @POST("Comparison_GetMyCommonTestWithUser")
    @FormUrlEncoded
    Call<ArrayList<CommonTest>> getCommonTests(@FieldMap HashMap<String, String> params);

    @POST("Comparison_UsersCountComparison")
    @FormUrlEncoded
    Call<CommonPointsData> getCommonCounts(@FieldMap HashMap<String, String> params);

    /**
     * Combined sub-course and content search decodes into one SearchSubCourseContentObject.
     */
    @POST("Search_SubCourse_And_Content")
    @FormUrlEncoded
    Call<SearchSubCourseContentObject> searchSubCourseAndContent(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("Search_Course_With_Categories")
    Call<CourseWithCategories> searchCourseWithCategories(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("Testing_CourseHasTest")
    Call<ArrayList<Course>> getCoursesWithTests(@FieldMap HashMap<String, String> params);

    /**
     * Claiming a referral returns StatusMessage, while applying one returns ReferralData.
     */
    @FormUrlEncoded
    @POST("ClaimForReferral")
    Call<StatusMessage> claimForReferral(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("ApplyReferral")
    Call<ReferralData> applyReferral(@FieldMap HashMap<String, String> params);

    /**
     * Update checks decode into ForceUpdateResponse.
     */
    @FormUrlEncoded
    @POST("UpdateApp")
    Call<ForceUpdateResponse> checkAppUpdates(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("ApplyForCourseCreation")
    Call<StatusMessage> applyForCourseCreation(@FieldMap  HashMap<String, String> params);
    /**
     * Creating a web URL returns only a StatusMessage.
     */
    @FormUrlEncoded
    @POST("CreateWebUrl")
    Call<StatusMessage> createWebUrl(@FieldMap HashMap<String, String> params);

    /**
     * Dynamic course test questions decode into the shared AttemptQuiz model.
     */
    @POST("Test_Dynamic_Course")
    @FormUrlEncoded
    Call<AttemptQuiz> getDynamicTestQuestions(@FieldMap HashMap<String, String> params);

    /**
     * Ending a one-time quiz, saving answers and marking for review (next two methods) each return
     * StatusMessage.
     */
    @POST("Test_OneTime_EndQuiz")
    @FormUrlEncoded
    Call<StatusMessage> endOneTimeQuiz(@FieldMap HashMap<String, String> params);

    @POST("Test_OneTime_SaveQuestionsAnswer")
    @FormUrlEncoded
    Call<StatusMessage> saveQuestionsAnswerOneTime(@FieldMap HashMap<String, String> params);

    @POST("Test_OneTime_SaveQuestionsAnswerMarkForReview")
    @FormUrlEncoded
    Call<StatusMessage> markForReview(@FieldMap HashMap<String, String> params);

    @POST("Test_Solutions_PerQuestion")
    @FormUrlEncoded
    Call<Question> getSolutionPerQuestion(@FieldMap HashMap<String, String> params);

    /**
     * Password changes return a raw String, while resetting or adding a password (next methods)
     * return StatusMessage.
     */
    @POST("ChangePassword")
    @FormUrlEncoded
    Call<String> changePassword(@FieldMap HashMap<String, String> params);

    @POST("ResetPassword")
    @FormUrlEncoded
    Call<StatusMessage> resetPassword(@FieldMap HashMap<String, String> params);

    @POST("Add_Password")
    @FormUrlEncoded
    Call<StatusMessage> addPassword(@FieldMap HashMap<String, String> params);

    /**
     * Adding to the saved list is the counterpart of removeFromSavedList above.
     */
    @POST("AddToUsersSavedList")
    @FormUrlEncoded
    Call<StatusMessage> addToSavedList(
            @FieldMap HashMap<String, String> params);

    @POST("TokenLogin")
    @FormUrlEncoded
    Call<UserData> tokenLogin(@FieldMap HashMap<String, String> params);


    /**
     * Despite its name, this fetch returns a StatusMessage, not a Coupon.
     */
    @FormUrlEncoded
    @POST("GetUserSpecificCouponCode")
    Call<StatusMessage> getUserSpecificCouponCode(@FieldMap HashMap<String, String> params);

    /**
     * The video title lookup also returns a StatusMessage.
     */
    @POST("YouTubeVideoTitle")
    @FormUrlEncoded
    Call<StatusMessage> getYouTubeVideoTitle(@FieldMap HashMap<String, String> params);
    /**
     * Link and notification click tracking (next method) return StatusMessage.
     */
    @FormUrlEncoded
    @POST("SaveAppOpenLink")
    Call<StatusMessage> saveAppOpenLink(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("SaveNotificationClick")
    Call<StatusMessage> saveNotificationClick(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("UpdateProfile")
    Call<UserData> updateUserProfile(@FieldMap HashMap<String, String> params);

    /**
     * Phone number updates return StatusMessage, unlike updateUserProfile, which returns UserData.
     */
    @FormUrlEncoded
    @POST("UpdateUserPhone")
    Call<StatusMessage> updateUserPhone(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("GenerateOTP_Login")
    Call<StatusMessage> generateOTPForLogin(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("LoginWithPhone_OTP")
    Call<UserData> loginWithPhone(@FieldMap HashMap<String, String> params);

    /**
     * Class creation decodes into CreateClassResponse, while admin changes, renames and member
     * removal (next methods) return StatusMessage.
     */
    @FormUrlEncoded
    @POST("Class_CreateClass")
    Call<CreateClassResponse> createClassGroup(@FieldMap HashMap<String, String> params);

    @POST("Class_AddAdmin")
    @FormUrlEncoded
    Call<StatusMessage> addAsAdmin(@FieldMap HashMap<String, String> params);

    @POST("Class_UpdateClassName")
    @FormUrlEncoded
    Call<StatusMessage> updateClassName(@FieldMap HashMap<String, String> params);

    @POST("Class_RemoveUserFromClass")
    @FormUrlEncoded
    Call<StatusMessage> removeUsersFromClassGroup(@FieldMap HashMap<String, String> params);

    /**
     * Lists the user's classes as MyAllClasses entries.
     */
    @POST("Class_GetAllMyClasses")
    @FormUrlEncoded
    Call<ArrayList<MyAllClasses>> getAllMyClasses(@FieldMap HashMap<String, String> params);

    /**
     * Class messages are saved with a StatusMessage result and read back as a list of ClassPost
     * (next method).
     */
    @POST("Class_SaveClassMessage")
    @FormUrlEncoded
    Call<StatusMessage> saveClassMessage(@FieldMap HashMap<String, String> params);

    @POST("Class_GroupChat_History")
    @FormUrlEncoded
    Call<ArrayList<ClassPost>> getClassGroupChatHistory(@FieldMap HashMap<String, String> params);

    /**
     * Class activity endpoints reuse the general Content, Test and ForumPost models.
     */
    @POST("Class_Recent_ViewedContent")
    @FormUrlEncoded
    Call<ArrayList<Content>> getClassRecentlyViewedContent(@FieldMap HashMap<String, String> params);

    @POST("Class_EnrolledTest")
    @FormUrlEncoded
    Call<ArrayList<Test>> getTestFromEnrolledCourses(@FieldMap HashMap<String, String> params);

    @POST("Class_QuestionsAnswered")
    @FormUrlEncoded
    Call<ArrayList<ForumPost>> getClassQuestionsAnswered(@FieldMap HashMap<String, String> params);

    @POST("Class_QuestionsAsked")
    @FormUrlEncoded
    Call<ArrayList<ForumPost>> getClassQuestionsAsked(@FieldMap HashMap<String, String> params);

    /**
     * Common class tests decode into ClassCommonTestModel.
     */
    @POST("Class_CommonTest")
    @FormUrlEncoded
    Call<ArrayList<ClassCommonTestModel>> getClassCommonTest(@FieldMap HashMap<String, String> params);

    @POST("Class_DeleteClass")
    @FormUrlEncoded
    Call<StatusMessage> deleteClassGroup(@FieldMap HashMap<String, String> params);

    /**
     * Class details and test details (later) have dedicated ClassDetails and ClassTestDetails
     * models.
     */
    @POST("Class_GetClassDetails")
    @FormUrlEncoded
    Call<ClassDetails> getClassDetail(@FieldMap HashMap<String, String> params);

    @POST("Class_LeaveClass")
    @FormUrlEncoded
    Call<StatusMessage> leaveClassGroup(@FieldMap HashMap<String, String> params);

    @POST("Class_GetTestList")
    @FormUrlEncoded
    Call<ArrayList<ClassTestList>> getClassTestList(@FieldMap HashMap<String, String> params);

    @POST("Class_GetTestDetails")
    @FormUrlEncoded
    Call<ClassTestDetails> getClassTestDetails(@FieldMap HashMap<String, String> params);

    /**
     * The invitation link model and the class-info-by-token model (next method) are separate
     * types.
     */
    @POST("Class_GetInvitationLink")
    @FormUrlEncoded
    Call<ClassInvitationLinkModel> getClassGroupInvitationLink(@FieldMap HashMap<String, String> params);

    @POST("Class_GetClassInfoByToken")
    @FormUrlEncoded
    Call<ClassInforFromLinkModel> getClassInfoByToken(@FieldMap HashMap<String, String> params);

    @POST("Class_UnblockUserFromClass")
    @FormUrlEncoded
    Call<StatusMessage> unblockClassGroup(@FieldMap HashMap<String, String> params);

    /**
     * The method name starts with a capital letter; it returns a raw String like followUnFollow.
     */
    @POST("RemoveMyFollower")
    @FormUrlEncoded
    Call<String> RemoveMyFollower(@FieldMap HashMap<String, String> params);

    /**
     * The one-time attempt check decodes into CheckOneTimeAttempt.
     */
    @POST("CheckOneTimeAttempt")
    @FormUrlEncoded
    Call<CheckOneTimeAttempt> checkForOneTimeAttempt(@FieldMap HashMap<String, String> params);

    /**
     * Content page data decodes into ContentPageResponse.
     */
    @POST("Content_Details")
    @FormUrlEncoded
    Call<ContentPageResponse> getContentPage(@FieldMap HashMap<String, String> params);

    /**
     * Conversion amounts arrive as a list of Currency.
     */
    @POST("GetConvertionAmount")
    @FormUrlEncoded
    Call<ArrayList<Currency>> getConvertionAmount(@FieldMap HashMap<String, String> params);

    @POST("Course_Created")
    @FormUrlEncoded
    Call<ArrayList<Course>> getCreatedCourses(@FieldMap HashMap<String, String> params);

    /**
     * Forum history decodes into one ForumHistoryResponse, while post details come back as a list
     * of ForumPost.
     */
    @POST("Forum_History")
    @FormUrlEncoded
    Call<ForumHistoryResponse> getForumHistory(@FieldMap HashMap<String, String> params);

    @POST("Forum_PostDetails")
    @FormUrlEncoded
    Call<ArrayList<ForumPost>> getForumPostDetails(@FieldMap HashMap<String, String> params);

    /**
     * Same boxed Integer caveat as updateContentRating: check success before unboxing body().
     */
    @POST("GetNotificationCount")
    @FormUrlEncoded
    Call<Integer> getNotificationCount(@FieldMap HashMap<String, String> params);

    @POST("PayUBizHashForPay")
    @FormUrlEncoded
    Call<PaymentData> getPayUBizData(@FieldMap HashMap<String, String> params);

    /**
     * The full saved list decodes into SavedListResponse, a different shape from the Feed list
     * returned by getDocAndVideoSavedContent.
     */
    @POST("SavedList")
    @FormUrlEncoded
    Call<SavedListResponse> getSavedList(@FieldMap HashMap<String, String> params);

    /**
     * Saved Facebook contacts return FacebookContactsResponse, while saved Google contacts (next
     * method) return only a StatusMessage.
     */
    @POST("SaveFacebookContacts")
    @FormUrlEncoded
    Call<FacebookContactsResponse> saveFacebookContacts(@FieldMap HashMap<String, String> params);

    @POST("SaveGoogleContacts")
    @FormUrlEncoded
    Call<StatusMessage> saveGoogleContacts(@FieldMap HashMap<String, String> params);


}
