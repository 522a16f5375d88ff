package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
// No caller reads or sets a member of this bean yet (only signatures name it).
public class QvShareInviteInfo {


}
