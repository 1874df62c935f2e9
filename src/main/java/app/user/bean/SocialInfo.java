package app.user.bean;

/** The post a notice refers to: a PostContent. */
public class SocialInfo extends PostContent {
}
