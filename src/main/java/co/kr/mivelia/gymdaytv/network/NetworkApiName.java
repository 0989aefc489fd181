package co.kr.mivelia.gymdaytv.network;

public class NetworkApiName {

    // common
    public static final String AUTH_SET                            = "auth/set";                            // 계정 설정
    public static final String AUTH_SET_FACEBOOK                   = "auth/setfacebook";                    // 페이스북 계정 설정
    public static final String AUTH_SET_KAKAO                      = "auth/setkakao";                       // 카카오톡 계정 설정
    public static final String AUTH_SEARCH                         = "auth/search";                         // 계정 검색
    public static final String AUTH                                = "auth";                                // 자동로그인
    public static final String VERSION                             = "auth/version";                        // 버전체크
    public static final String PASSWD_CHANGE                       = "auth/setPasswdChange";                // 비밀번호 변경

    // gtouch
    public static final String GTOUCH                              = "gtouch/link";                         // 지터치 링크


    // common
    public static final String GCM                                 = "gcm";                                 // gcm 및 앱설정
    public static final String GYM_INFO_LISTING                    = "bbs/health/hashtag/";                 // 헬스 게시판 리스트

    // DASHBOARD
    public static final String DASHBOARD_PROGRESSBAR               = "dashboard/progress";                  // 대시보드 진행률
    public static final String DASHBOARD_SUMMARY                   = "dashboard/index";                     // 대시보드 요약

    // GCLIP
    public static final String GCLIP_TYPELISTING                   = "gclip/typelisting";
    public static final String GCLIP_CATEGORY                      = "gclip/category";                      // 동영상 타입별 카테고리
    public static final String GCLIP_LIST                          = "gclip/listing";                       // 카테고리별 동여상 리스트
    public static final String GCLIP_BANNER                        = "gclip/banner";
    public static final String GCLIP_STRETCHING                    = "gclip/stretching";
    public static final String GCLIP_CHALLENGE                     = "gclip/challenge";
    // GCOMMERCE
    public static final String GCOMMERCE_MEMBER_ORDER              = "commerce/order/member";               // 회원 구매 요청
    public static final String GCOMMERCE_PRODUCT_ORDER             = "commerce/order/product";              // 바로 구매 요청
    public static final String GCOMMERCE_BASKET_ORDER              = "commerce/order/basket";               // 장바구니 구매 요청
    public static final String GCOMMERCE_CANCEL_ORDER              = "commerce/order/cancel";               // 취소 요청
    public static final String GCOMMERCE_REFUND_ORDER              = "commerce/order/refund";               // 환불 요청
    public static final String GCOMMERCE_CHANGE_ADDRESS            = "commerce/order/change/address";       // 주소변경 요청
    public static final String GCOMMERCE_BANK                      = "commerce/bank";                       // 은행 리스트
    public static final String GCOMMERCE_BANNER                    = "commerce/banners";                    // 배너 리스트
    public static final String GCOMMERCE_LIST                      = "commerce/products";                   // 상품 리스트
    public static final String GCOMMERCE_ZZIMS                     = "commerce/zzims";                      // 찜한 상품 리스트
    public static final String GCOMMERCE_DELIVERY_SAVE_LOCATION    = "commerce/address";                    // 배송지 관리
    public static final String GCOMMERCE_BASKET                    = "commerce/baskets";                    // 장바구니
    public static final String GCOMMERCE_PAY_GCASH                = "commerce/payment/enough_money";                     // 충전금 결제하기
    // GPASS
    public static final String GPASS_ASPECT                        = "gpass/aspect";                        // 지패스 지역 리스트
    public static final String GPASS_LISTING                       = "gpass/listing";                       // 지패스 리스트
    public static final String GPASS_GET                           = "gpass/get";                           // 지패스 상세조회
    public static final String GPASS_MAPLIST                       = "gpass/maplist";                       // 지패스지도 헬스장 리스트

    // GPASS+
    public static final String GPASSPLUS_ASPECT                    = "gpassplus/aspect";                    // 지패스 지역 리스트
    public static final String GPASSPLUS_LISTING                   = "gpassplus/listing";                   // 지패스 리스트
    public static final String GPASSPLUS_GET                       = "gpassplus/get";                       // 지패스 상세조회
    public static final String GPASSPLUS_GET_DIRECT                = "gpassplus/getGPassPlus";              // 지패스 다이렉트
    public static final String GPASSPLUS_MAPLIST                   = "gpassplus/maplist";                   // 지패스지도 헬스장 리스트

    // GCOACH
    public static final String GCOACH_LIST                         = "gcoach/listing";                      // 지코치 강사 리스트

    // GDIARY
    public static final String GDIARY_LIKE                         = "gdiary/like";                         // 지다이어리 운동종목 리스트
    public static final String GDIARY_LISTING                      = "gdiary/listing";                      // 지다이어리 운동 루틴 리스트
    public static final String GDIARY_DESCRIPTION                  = "gdiary/getdescription";               // 지다이어리 테이블 설명 조회
    public static final String GDIARY_SET_DIARY                    = "gdiary/setdiary";                     // 지다이어리 설정
    public static final String GDIARY_GET_DIARY                    = "gdiary/getdiary";                     // 지다이어리 조회 (운동기록 데이터)
    public static final String GDIARY_DELETE_DIARY                 = "gdiary/deleteDiaryData";              // 지다이어리 삭제
    public static final String GDIARY_DELETE_FOOD                  = "gdiary/deleteFoodData";               // 식사기록 삭제
    public static final String GDIARY_DELETE_MEMO                  = "gdiary/deleteMemoData";               // 메모기록 삭제
    public static final String GDIARY_GET_DIARY_SUMMARY            = "gdiary/getsummary";                   // 지다이어리 기록 요약
    public static final String ROUTINE_LIST                        = "gdiary/routinelist";                  // 지다이어리 루틴 리스트
    public static final String GDIARY_LIKE_LIST                    = "gdiary/likelist";                     // 지다이어리 운동부위 리스트
    public static final String ROUTINE_DETAIL                      = "gdiary/getroutine";                   // 지다이어리 루틴 상세정보
    public static final String GDIARY_SET_PHOTO                    = "gdiary/setphoto";                     // 지다이어리 게시 사진 설정
    public static final String GDIARY_GET_PHOTO                    = "gdiary/getphoto";                     // 지다이어리 게시물 조회
    public static final String GDIARY_GET_MONTH_DIARY              = "gdiary/getmonthdiary";                // 지다이어리 월별 조회
    public static final String GDIARY_ALL_DELETE_DIARY             = "gdiary/deleteAllData";                // 전날까지 다이어리 삭제
    public static final String GDIARY_SET_BODY_STAT                = "gdiary/setbodystat";                  // 지다이어리 몸 정보 설정
    public static final String GDIARY_SET_BODY_TEST                = "gdiary/setbodytest";                  // 지다이어리 몸 정보 테스트
    public static final String GDIARY_GET_BODY_STAT                = "gdiary/getbodystat";                  // 지다이어리 몸 정보 조회
    public static final String GDIARY_BODYSTAT_DELETE_DIARY        = "gdiary/deletebodystatData";           // 지다이어리 신체기록 삭제
    public static final String GDIARY_SET_FOOD                     = "gdiary/setfood";                      // 지다이어리 식사 설정
    public static final String GDIARY_GET_FOOD                     = "gdiary/getfood";                      // 지다이어리 식사 조회
    public static final String GDIARY_GET_FOOD_LIST                = "gdiary/getfoodlist";                  // 지다이어리 식사 기록 조회
    public static final String GDIARY_SET_MEMO                     = "gdiary/setmemo";                      // 지다이어리 메모 설정
    public static final String GDIARY_GET_MEMO                     = "gdiary/getmemo";                      // 지다이어리 메모 조회
    public static final String GDIARY_GET_STATISTICS               = "gdiary/getstatisticspro";             // 지다이어리 통계 조회
    public static final String MYHOME_GDIARY_STATISTICS            = "gdiary/getMyhomeStatistics";          // 지다이어리관련 마이홈 조회
    public static final String GDIARY_GET_RECOMMENDATION           = "gdiary/getrecommendation";            // 추천 식단 조회하기
    // MY HOME
    public static final String MYHOME_LISTING                      = "myhome/listing";                      // 마이홈 리스트
    public static final String MYHOME_SUMMARY                      = "myhome/summary";                      // 마이홈 summary
    public static final String MYHOME_SETTING_SET                  = "myhome/setsetting";                   // 마이홈 설정 설정
    public static final String MYHOME_SETTING_GET                  = "myhome/getsetting";                   // 마이홈 설정 조회
    // GYM INFO
    public static final String GYM_INFO_CATEGORY                   = "bbs/health/category";                 // 헬스 게시판 카테고리 리스트
    public static final String GYM_INFO_DEAIL                      = "bbs/health/get";                      // 헬스 게시판 상세보기
    // CHALLENGE
    public static final String CHALLENGE_LIST                      = "challenge/listing";                   // 챌린지 리스트
    public static final String CHALLENGE_DETAIL                    = "challenge/get";                       // 챌린지 상세보기
    public static final String CHALLENGE_TODAY                     = "challenge/getTodayChallengeWithDay";  // 오늘의 챌린지
    public static final String CHALLENGE_CANCEL                    = "challenge/cancelChallenge";           // 챌린지 취소
    public static final String CHALLENGE_START                     = "challenge/startChallenge";            // 챌린지 시작
    public static final String CHALLENGE_FINISH                    = "challenge/finishChallenge";           // 챌린지 종료
    public static final String CHALLENGE_TODAY_FINISH              = "challenge/finishTodayChallenge";      // 오늘의 챌린지 종료
    public static final String CHALLENGE_TODAY_NOTIFYCATION        = "challenge/getTodayNotification";      // 오늘의 챌린지 공지
    public static final String CHALLENGE_GET_HAS_GOING             = "challenge/getHasGoingChallenge";      // 진행중인 챌린지 조회
    // 운동팁
    public static final String TIP_GET                             = "tip/get";                             // 오동팁 데이터 가져오기
    // WISH
    public static final String WISH_WGPASS                         = "wish/wgpass";                         // wgpass 기초 데이터
    public static final String WISH_GPASS                          = "wish/gpass";                          // 일반짐 지패스 기초 데이터
    public static final String WISH_GYMINFO                        = "wish/bbs";                            // 헬스 게시판 기초 데이터
    public static final String WISH_GYMINFO_LISTING                = "wish/health";                         // 헬스 게시판 클리핑 리스트
    // 센터
    public static final String CENTER_LISTING                      = "center/listing";                      // 센터 리스트
    public static final String CENTER_GET                          = "center/get";                          // 센터 상세 조회
    public static final String CENTER_ASK_LIST                     = "center/getasklist";                   // 센터 문의 리스트
    public static final String CENTER_ASK_SEND                     = "center/askprice";                     // 센터 문의 보내기
    public static final String CENTER_LIKE                         = "center/like";                         // 센터 즐겨찾기
    public static final String CENTER_LIKE_LISTING                 = "center/likelisting";                  // 센터 즐겨찾기 리스트
    public static final String CENTER_MAPLIST                      = "center/maplist";                      // 센터 지도 리스트
    // 매거진
    public static final String MAGAZINE_REPLY_DELETE               = "reply/delete";                        // 매거진 일반 답글 삭제
    public static final String REPLY_SEND                          = "reply/set";                           // 매거진 일반 답글 쓰기
    public static final String REPLY_LISTING                       = "reply/health";                         // 매거진 답글 리스트
    // 고객센터
    public static final String CUSTOMER_PARTNERSHIP                = "customer/partnership";                // 제휴문의
    public static final String CUSTOMER_SERVICE                    = "customer/faq";                        // 고객센터
    public static final String CUSTOMER_SERVICE_GET_FAQ            = "customer/getfaq";                     // 고객센터 FAQ
    public static final String MEMBERSHIP_DEAL                     = "customer/membershipdeal";             // 멤버십 회원 신청 리스트
    // 알림
    public static final String PUBLIC_ALARM_GET                    = "alarm/getnotice";                     // 공지 조회
    public static final String PUBLIC_ALARM_UPDATE_VIEW_COUNT      = "alarm/updateviewcount";               // 공지 조회수 업데이트
    public static final String PRIVATE_ALARM_GET                   = "alarm/get";                           // 개인 알림 조회
    // 토크
    public static final String TALK_WRITE                          = "talk/write";                          // 토크 쓰기 요청
    public static final String TALK_LISTING                        = "talk/health";                          // 토크 리스트 조회
    public static final String TALK_DETAIL                         = "talk/get";                            // 토크 조회
    public static final String TALK_DELETE                         = "talk/delete";                         // 토크 삭제
    public static final String TALK_DEL_IMAGE                      = "talk/delimage";                       // 토크 이미지 리스트 삭제
    public static final String TALK_LIKE                           = "talk/like";                           // 토크 좋아요
    public static final String TALK_REPLY_LISTING                  = "talk/replylist";                      // 토크 답글 리스트
    public static final String TALK_REPLY_SEND                     = "talk/replyset";                       // 토크 답글 쓰기
    public static final String REPLY_DELETE                        = "talk/replydelete";                    // 토크 답글 삭제
    public static final String TALK_RANK                           = "talk/rank";                           // 랭킹 조회
    public static final String TALK_MY_RANK                        = "talk/getrank";                        // 내 랭크 조회
    // 클리핑
    public static final String TALK_CLIPPING_LISTING               = "wish/talk";                           // 토크 클리핑 리스트
    // 프로필
    public static final String GET_MY_PROFILE                      = "profile/getProfile";                  // 프로필 조회
    public static final String SET_MY_PROFILE                      = "profile/setProfile";                  // 프로필 설정
    public static final String SET_MY_PROFILE_IMG                  = "profile/setPhoto";                    // 프로필 사진 설정
    public static final String LOGOUT                              = "profile/logout";                      // 로그아웃
    public static final String REMOVE_MY_PROFILE_IMG               = "profile/removePhoto";                 // 프로필 사진 제거
    // 회원탈퇴
    public static final String MEMBER_OUT                          = "profile/leave";                       // 회원 탈퇴
    // 지능
    public static final String GET_HASHTAG_INTERESTED              = "hashtag/getInterestHashTag";          // 해시태그 관심지능 조회
    public static final String SET_HASHTAG_INTERESTED              = "hashtag/setInterestHashTag";          // 해시태그 관심지능 설정
    public static final String HASHTAG_SEARCH                      = "hashtag/getHashTags";                 // 해시태그 검색
    public static final String BIORYTHM_SCORE                      = "hashtag/getUserBioRythm";             // 해시태그 바이오리듬 점수
    // 공지사항
    public static final String NOTICE_LISTING                      = "bbs/notice";                          // 공지사항 리스트
    // 혜택골라받기
    public static final String PROFILE_VOUCHER 							= "profile/voucher"; //  혜택골라받기

}
