// Stand-in for the UMeng social SDK's SocializeEntity: the share's record, handed to listeners.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
