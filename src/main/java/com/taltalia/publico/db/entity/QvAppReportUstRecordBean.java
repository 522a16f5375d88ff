package com.taltalia.publico.db.entity;

// SKELETON (sdk-layer helper): only the type is declared; members still to be written from callers.
public class QvAppReportUstRecordBean {
}
