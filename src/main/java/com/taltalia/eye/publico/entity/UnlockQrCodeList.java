package com.taltalia.eye.publico.entity;

public class UnlockQrCodeList {
}
