// Stand-in backend endpoints shared by all screens: sign-in refresh and complaints.
package backend.routes;

import backend.Backend;

import com.alibaba.fastjson.JSONObject;

public class CommonRoutes implements Backend.Routes {
    @Override
    public void register(Backend backend) {
        // LoginApi.refreshToken: a new bearer token for the signed-in user; the old one ends.
        backend.get("/api/m/future/login/v1/refresh", request -> {
            long userId = request.userId();
            backend.logout(request.cookie("bearer"));
            String token = backend.login(userId);
            request.setCookie("bearer=" + token + "; Path=/");
            return token;
        });
        // ComplaintApi.saveComplaint: keeps the complaint with its author.
        backend.post("/api/m/future/user/complaints/v1/y/save", request -> {
            JSONObject complaint = request.json();
            complaint.put("userId", request.userId());
            backend.insert("complaints", complaint);
            return null;
        });
    }
}
