// Stand-in for the Alibaba Baichuan login (com.alibaba.baichuan): sign-in answers with the session a host/test part
// set through setTestSession, or fails when none is set.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    public static class Session {
        public String nick;
        public String openId;
    }

    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private static Session testSession;
    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    /** The session the next sign-in answers with; also signs the current one out. */
    public static void setTestSession(Session s) {
        testSession = s;
        INSTANCE.session = null;
    }

    public boolean isLogin() {
        return session != null;
    }

    public void showLogin(AlibcLoginCallback callback) {
        session = testSession;
        if (session == null) {
            callback.onFailure(-1, "淘宝登录不可用");
        } else {
            callback.onSuccess(0, session.openId, session.nick);
        }
    }
}
