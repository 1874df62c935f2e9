package app.data.dao;

/**
 * Declares no methods, so callers need UserInfoDaoImpl for getUserInfo and insert.
 */
public interface UserInfoDao {

}
