# Replacement for the Wheels & Wings app's backend server (the real one cannot be had here).
"""Replacement backend for the app: every call the app makes, with the fields it sends and the replies it reads.

Run:  python3 stubs/server/server.py [--port N]      (default 8099, listens on 127.0.0.1 only)

Python 3 standard library only. State (users, OTP codes, documents, chauffeur orders, cab bookings,
payments, chat messages, uploaded images) lives in memory; reference data (countries, chauffeur
cities/cars/packages, cab fares and drivers, places, one demo user with wing/cab/self-drive
bookings) is read from data.json next to this file.

Every app endpoint answers HTTP 200 with JSON (charset utf-8), also for failures; POST form bodies
(latin-1 unless the request names a charset) and query strings are both read.
Payments never succeed here: the Paytm checksum is only a hash, the CCAvenue response page always
reports a declined transaction, and the payment record never confirms an unconfirmed payment.

Test/host hooks (what a real user reaches outside the app):
  GET /outbox?to=<mobile or e-mail>   the SMS and e-mails "sent" (OTP codes, verification mails)
  GET /verify?email=<address>         the link in the verification mail
"""
import argparse, base64, hashlib, hmac, json, math, os, re, secrets, struct, sys, threading, time, traceback, zlib
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, quote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as _f:
    DATA = json.load(_f)

LOCK = threading.RLock()          # one lock around every handler: simple and fast enough
OTP_TTL = 15 * 60                 # an OTP stays valid 15 minutes; re-issuing resends the same code
SECRET = secrets.token_bytes(32)  # Paytm checksum key of this server run
PROFILE_KEYS = ["cid", "f_name", "l_name", "email_id", "email_verified", "mobile", "country_code",
                "mobile_verified", "pswd", "address", "address_2", "city", "state", "country",
                "pincode", "dob", "gender", "title", "image"]
CH = DATA["chauffeur"]
CARS = {c["id"]: c for c in CH["cars"]}
CH_CITIES = {c["id"]: c for c in CH["cities"]}
CAB = DATA["cab"]
DRIVERS = {d["id"]: d for d in CAB["drivers"]}
WINGS = DATA["wings"]
COUNTRY_CODES = sorted({str(c) for _, c in DATA["countries"]}, key=len, reverse=True)

S = {"users": {}, "next_id": 1001, "otps": {}, "outbox": [], "orders": {}, "cab": {}, "payments": {},
     "chat": [], "images": {}, "selfdrive": {}, "quotes": {}, "wings": {}}


# ---------------------------------------------------------------- small helpers

def nz(v):
    """The contract's "absent" value: the string "null"."""
    return "null" if v is None or str(v).strip() in ("", "null", "None") else str(v)


def digits(s):
    return re.sub(r"\D", "", s or "")


def money(x):
    x = round(float(x), 2)
    return str(int(x)) if x == int(x) else "%.2f" % x


def now_text():
    return datetime.now().strftime("%Y-%m-%d %H:%M:%S")


def next_id(prefix):
    S["next_id"] += 1
    return "%s%d" % (prefix, S["next_id"])


def fnum(v, default=None):
    try:
        f = float(v)
        return f if math.isfinite(f) else default
    except (TypeError, ValueError):
        return default


def km(lat1, lng1, lat2, lng2):
    """Great-circle distance in km."""
    p1, p2, dl = math.radians(lat1), math.radians(lat2), math.radians(lng2 - lng1)
    a = math.sin((p2 - p1) / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return 6371.0 * 2 * math.asin(min(1.0, math.sqrt(a)))


def pdate(s, fmt):
    try:
        return datetime.strptime((s or "").strip(), fmt)
    except ValueError:
        return None


def valid_email(e):
    return bool(re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", (e or "").strip()))


def png(w, h, rgb):
    """A plain coloured rectangle as PNG bytes."""
    def chunk(tag, body):
        return struct.pack(">I", len(body)) + tag + body + struct.pack(">I", zlib.crc32(tag + body))
    raw = (b"\x00" + bytes(rgb) * w) * h
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def decode_image(text):
    """Base64.DEFAULT text (newlines every 76 chars) -> bytes, or None."""
    text = re.sub(r"[\r\n\t]", "", (text or "").replace(" ", "+"))
    try:
        data = base64.b64decode(text, validate=True)
    except ValueError:
        return None
    return data or None


def store_image(prefix, data):
    name = "%s_%s.%s" % (prefix, hashlib.sha1(data).hexdigest()[:10], "png" if data[:4] == b"\x89PNG" else "jpg")
    S["images"][name] = data
    return name


def img_url(r, name):
    return "http://%s/images/%s" % (r.host, quote(name)) if name and name != "null" else "null"


# ---------------------------------------------------------------- outbox (SMS and e-mail)

def send(to, text, code=None):
    S["outbox"].append({"to": to, "text": text, "code": code or "null", "time": now_text()})


def send_verification(u, r):
    link = "http://%s/verify?email=%s" % (r.host, quote(u["email_id"]))
    send(u["email_id"], "Hello %s, please verify your e-mail address for Wheels & Wings: %s" % (u["f_name"], link))


def issue_otp(key, cid, to, purpose):
    rec = S["otps"].get(key)
    if not rec or rec["exp"] < time.time() or rec["cid"] != cid:
        rec = {"code": "%04d" % secrets.randbelow(10000), "cid": cid}
    rec["exp"] = time.time() + OTP_TTL
    S["otps"][key] = rec
    send(to, "%s is your Wheels & Wings %s code. It is valid for 15 minutes." % (rec["code"], purpose), rec["code"])
    return rec


def check_otp(key, code):
    rec = S["otps"].get(key)
    return rec if rec and rec["exp"] >= time.time() and (code or "").strip() == rec["code"] else None


# ---------------------------------------------------------------- users

def new_user(**fields):
    cid = fields.pop("cid", None) or str(S["next_id"])
    S["next_id"] += 1
    u = dict.fromkeys(PROFILE_KEYS, "null")
    u.update(cid=cid, email_verified="No", mobile_verified="No", docs={}, card=None, old_emails=[])
    u.update({k: v for k, v in fields.items() if v is not None})
    S["users"][cid] = u
    return u


def by_email(e, old_too=False):
    e = (e or "").strip().lower()
    if "@" not in e:
        return None
    for u in S["users"].values():
        if u["email_id"].lower() == e or (old_too and e in u["old_emails"]):
            return u
    return None


def by_mobile(m, code=None):
    """Mobile number as typed: with a code given both must match; without, the number may carry its code."""
    d = digits(m)
    if len(d) < 5:
        return None
    for u in S["users"].values():
        if u["mobile"] == "null":
            continue
        if code is not None:
            if d == u["mobile"] and digits(code) == digits(u["country_code"]):
                return u
        elif d in (u["mobile"], digits(u["country_code"]) + u["mobile"]):
            return u
    return None


def user_of(*keys):
    """Identity keys differ per endpoint: each may hold a cid or an e-mail."""
    for k in keys:
        k = (k or "").strip()
        if k in S["users"]:
            return S["users"][k]
        u = by_email(k)
        if u:
            return u
    return None


def profile(u, r, card=False):
    u = u or {}
    d = {k: nz(u.get(k)) for k in PROFILE_KEYS}
    d["image"] = img_url(r, u.get("image"))
    if card:
        d["card_status"] = nz((u.get("card") or {}).get("status"))
    return d


def set_mobile(u, code, number):
    owner = by_mobile(number, code)
    if owner and owner is not u:      # the number moves to the user who proved owning it
        owner["mobile"], owner["mobile_verified"] = "null", "No"
    u.update(mobile=digits(number), country_code=digits(code) or u["country_code"], mobile_verified="Yes")


def split_code(number):
    """International digits -> (country code, national number) using the known calling codes."""
    d = digits(number)
    for c in COUNTRY_CODES:
        if d.startswith(c) and len(d) - len(c) >= 6:
            return c, d[len(c):]
    return "", d


# ---------------------------------------------------------------- accounts, login, OTP

def login(p, r):
    ident, pw = p.get("email", "").strip(), p.get("password", "")
    u = by_email(ident) if "@" in ident else by_mobile(ident)
    if not u or u["pswd"] == "null" or u["pswd"] != pw:
        return {"response": "False"}
    verified = u["email_verified"] if "@" in ident else u["mobile_verified"]
    if verified != "Yes":
        return {"response": "not verified"}
    return {"response": "True", "result": [profile(u, r)]}


def signup(p, r):
    email = p.get("email_id", "").strip()
    if not valid_email(email) or not p.get("password"):
        return {"response": "False"}
    u = by_email(email)
    if u:
        if u["email_verified"] == "Yes":
            return {"response": "Verified"}
        u.update(f_name=nz(p.get("fname")), l_name=nz(p.get("lname")), pswd=p["password"])
        send_verification(u, r)   # whoever confirms the address owns the account
        return {"response": "Not Verified"}
    u = new_user(f_name=nz(p.get("fname")), l_name=nz(p.get("lname")), email_id=email, pswd=p["password"])
    send_verification(u, r)
    return {"response": "True"}


def check_verify(p, r):
    u = by_email(p.get("email_id"))
    if u and u["email_verified"] == "Yes":
        return {"response": "True", "result": [profile(u, r)]}
    return {"response": "False"}


def resend_mail(p, r):
    u = by_email(p.get("email_id"), old_too=True)   # callers may still hold the e-mail from before an e-mail change
    if not u:
        return {"response": "False"}
    send_verification(u, r)
    return {"response": "True"}


def verify_email_cid(p, r):
    u = user_of(p.get("cid"))
    if u and u["email_verified"] == "Yes":
        return {"response": "True", "result": [profile(u, r)]}
    return {"response": "False"}


def mobile_signup(p, r):
    code, mobile = digits(p.get("country_code")), digits(p.get("mobile"))
    if not code or not 6 <= len(mobile) <= 13 or not p.get("password"):
        return {"response": "False"}
    u = by_mobile(mobile, code)
    if u and u["mobile_verified"] == "Yes":
        return {"response": "Verified"}
    answer = "Not Verified" if u else "True"
    if u:   # repeated before verification: the latest name and password count
        u.update(f_name=nz(p.get("fname")), l_name=nz(p.get("lname")), pswd=p["password"])
    else:
        u = new_user(f_name=nz(p.get("fname")), l_name=nz(p.get("lname")), mobile=mobile, country_code=code,
                     pswd=p["password"])
    issue_otp(("signup", code, mobile), u["cid"], mobile, "sign-up")
    return {"response": answer}


def resend_otp(p, r):
    code, mobile = digits(p.get("country_code")), digits(p.get("mobile"))
    u = by_mobile(mobile, code)
    if not u:
        return {"response": "Not Registered"}
    issue_otp(("signup", code, mobile), u["cid"], mobile, "sign-up")
    return {"response": "True"}


def check_number(p, r):
    code, mobile = digits(p.get("country_code")), digits(p.get("mobile"))
    u = by_mobile(mobile, code)
    if not u or not check_otp(("signup", code, mobile), p.get("otp")):
        return {"response": "False"}
    u["mobile_verified"] = "Yes"
    return {"response": "True", "result": [profile(u, r)]}


def forgot_password(p, r):
    ident = p.get("email_id", "").strip()
    missing = {"response": "Not Exist", "verified": "Not Exist", "type": "Not Exist"}
    if "@" in ident:
        u = by_email(ident)
        if not u:
            return missing
        if u["email_verified"] != "Yes":
            send_verification(u, r)
            return {"response": "True", "verified": "no", "type": "email"}
        send(u["email_id"], "Your Wheels & Wings login: e-mail %s, password %s" % (u["email_id"], u["pswd"]))
        return {"response": "True", "verified": "yes", "type": "email"}
    u = by_mobile(ident)
    if not u:
        return missing
    if u["mobile_verified"] != "Yes":
        return {"response": "False", "verified": "no", "type": "mobile"}
    issue_otp(("forgot", digits(ident)), u["cid"], u["mobile"], "password recovery")
    return {"response": "True", "verified": "yes", "type": "mobile"}


def validate_number(p, r):
    rec = check_otp(("forgot", digits(p.get("number"))), p.get("code"))
    u = rec and S["users"].get(rec["cid"])
    if not u:
        return {"response": "false"}
    send(u["mobile"], "Your Wheels & Wings login: mobile %s, password %s" % (u["mobile"], u["pswd"]))
    return {"response": "true"}


def social_login(p, r):
    email = p.get("email_id", "").strip()
    if not valid_email(email):
        return {"response": "False", "result": [profile(None, r)]}
    u = by_email(email)
    if u:
        return {"response": "Already Exist", "result": [profile(u, r)]}
    u = new_user(f_name=nz(p.get("fname")), l_name=nz(p.get("lname")), email_id=email, email_verified="Yes")
    return {"response": "True", "result": [profile(u, r)]}


def update_mobile_number(p, r):
    u = user_of(p.get("email_id"))
    number = digits(p.get("mobile_no"))
    if not u or not 8 <= len(number) <= 15:
        return {"response": "failure"}
    issue_otp(("attach", number), u["cid"], number, "mobile verification")
    return {"response": "success"}


def mobile_otp(p, r):
    number = digits(p.get("mobile_no"))
    rec = check_otp(("attach", number), p.get("code"))
    u = rec and S["users"].get(rec["cid"])
    if not u:
        return {"response": "failure"}
    set_mobile(u, *split_code(number))
    return {"response": "success"}


def update_number(p, r):
    u = user_of(p.get("cid"), p.get("email_id"))
    code, number = digits(p.get("country_code")), digits(p.get("number"))
    if not u or not code or not 6 <= len(number) <= 13:
        return {"response": "failure"}
    owner = by_mobile(number, code)
    if owner and owner is not u and owner["mobile_verified"] == "Yes":
        return {"response": "already register"}
    issue_otp(("number", code, number), u["cid"], number, "mobile verification")
    return {"response": "success"}


def number_otp_user(p):
    """The update-number OTP record for (country_code, number), if the code matches and the caller's user key agrees."""
    code, number = digits(p.get("country_code")), digits(p.get("number"))
    rec = check_otp(("number", code, number), p.get("code"))
    u = rec and S["users"].get(rec["cid"])
    claimed = user_of(p.get("cid"), p.get("email_id"))
    if not u or (claimed and claimed is not u):
        return None
    set_mobile(u, code, number)
    return u


def otps(p, r):
    return {"response": "success" if number_otp_user(p) else "false"}


def otp(p, r):
    u = number_otp_user(p)
    if not u:
        return {"response": "false", "email": "wrong otp"}
    return {"response": "success", "email": "yes" if u["email_verified"] == "Yes" else "no"}


def change_email(u, email, r):
    if u["email_id"] != "null":
        u["old_emails"].append(u["email_id"].lower())
    u.update(email_id=email, email_verified="No")
    send_verification(u, r)


def update_email(p, r):
    u, email = user_of(p.get("cid")), p.get("email", "").strip()
    other = by_email(email)
    if not u or not valid_email(email) or (other and other is not u):
        return {"response": "false"}
    if other is u and u["email_verified"] == "Yes":
        return {"response": "true"}
    if other is u:
        send_verification(u, r)
    else:
        change_email(u, email, r)
    return {"response": "true"}


def check_email(p, r):
    u = user_of(p.get("cid"))
    return {"email_id": nz(u and u["email_id"]), "email_verified": "yes" if u and u["email_verified"] == "Yes" else "no"}


# ---------------------------------------------------------------- profile and documents

def update_profile(p, r):
    u = user_of(p.get("cid"))
    email = p.get("email_id", "").strip()
    other = by_email(email)
    if not u or (email and not valid_email(email)) or (other and other is not u):
        return {"response": "failure", "email": "no", "email_verified": "no"}
    for k in ("f_name", "l_name", "dob", "address", "address_2", "city", "state", "country", "pincode", "title", "gender"):
        if k in p:
            u[k] = nz(p[k])
    if digits(p.get("country_code")):
        u["country_code"] = digits(p["country_code"])
    changed = bool(email) and email.lower() != u["email_id"].lower()
    if changed:
        change_email(u, email, r)
    return {"response": "success", "email": "no" if changed else "yes",
            "email_verified": "yes" if u["email_verified"] == "Yes" else "no"}


def update_pic(p, r):
    u, data = user_of(p.get("email")), decode_image(p.get("bitmap"))
    if not u or not data:
        return {"Response": "failure"}
    u["image"] = store_image("profile_" + u["cid"], data)
    return {"Response": img_url(r, u["image"])}


def change_password(p, r):
    u, pw = user_of(p.get("email_id")), p.get("pswd", "")
    if not u or not pw.strip():
        return {"response": "failure"}
    u["pswd"] = pw
    return {"response": "success"}


DOC_FIELDS = ("doc_id", "name", "issue_city", "dob", "expiry_date", "permit_category", "visa_type")
DOC_TYPES = ("passport", "license", "pancard", "aadharvoter", "visa", "permit")


def view_document(p, r):
    u = user_of(p.get("email_id"))
    docs = sorted((u or {}).get("docs", {}).values(), key=lambda d: d["seq"])
    out = [{"nationality": d["nationality"], "type": d["type"], "image": img_url(r, d["image"]),
            "status": d["status"], **{k: d[k] for k in DOC_FIELDS}} for d in docs]
    if not out:   # an empty list crashes the screen; this entry means "nothing uploaded"
        out = [{"nationality": "null", "type": "null", "image": "null", "status": "Not Uploaded"}]
    card = (u or {}).get("card")
    return {"Documents": out, "Card Apllied": "yes" if card else "no", "status": nz(card and card["status"])}


def document_upload(p, r):
    u = user_of(p.get("user_id"))
    nat, kind, data = p.get("nationality", "").strip().lower(), p.get("type", "").strip().lower(), decode_image(p.get("bitmap"))
    if not u or nat not in ("indian", "foreigner") or kind not in DOC_TYPES or not data or not p.get("doc_id", "").strip():
        return {"response": "False"}
    seq = max((d["seq"] for d in u["docs"].values()), default=0) + 1   # the latest upload is listed last
    u["docs"][kind] = {"nationality": nat, "type": kind, "image": store_image("doc_%s_%s" % (u["cid"], kind), data),
                       "status": "Pending", "seq": seq, **{k: nz(p.get(k)) for k in DOC_FIELDS}}
    return {"response": "True"}


def apply_wheelercard(p, r):
    u = user_of(p.get("cid"))
    if not u:
        return {"Response": "False", "email_verified": "no", "result": [profile(None, r, card=True)]}
    for k in ("f_name", "l_name", "address", "city", "state", "country", "pincode"):
        if p.get(k, "").strip():
            u[k] = p[k].strip()
    verified = u["email_verified"] == "Yes"
    if verified and not u["card"]:
        u["card"] = {"status": "Pending", "age": nz(p.get("age")), "subscribe": nz(p.get("subscribe")), "applied": now_text()}
    return {"Response": "True" if verified else "False", "email_verified": "yes" if verified else "no",
            "result": [profile(u, r, card=True)]}


# ---------------------------------------------------------------- country lists

def country_code(p, r):
    return {"code": [c for _, c in DATA["countries"]]}


def country_list(p, r):
    return {"country": [n for n, _ in DATA["countries"]]}


# ---------------------------------------------------------------- self-drive

def get_loc_price(p, r):
    loc = next((l for l in DATA["selfdrive"]["locations"] if l["loc_id"] == p.get("loc_id", "").strip()), None)
    return {"response": loc["price"] if loc else "failure"}


def check_range(p, r):
    pts = [fnum(p.get(k)) for k in ("wheels_lat", "wheels_long", "home_lat", "home_long")]
    ok = None not in pts and km(*pts) <= DATA["selfdrive"]["range_km"]
    return {"Range": "yes" if ok else "no"}


SD = DATA["selfdrive"]
SD_CARS = {c["id"]: c for c in SD["cars"]}
DAY_NAMES = ["Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"]


def sd_city(v):
    v = (v or "").strip().lower()
    return next((c for c in SD["cities"] if c["name"].lower() == v), None)


def sd_period(p):
    start = pdate("%s %s" % (p.get("start_date", ""), p.get("start_time", "")), "%d/%m/%Y %H:%M")
    end = pdate("%s %s" % (p.get("end_date", ""), p.get("end_time", "")), "%d/%m/%Y %H:%M")
    return (start, end) if start and end and end > start else (None, None)


def sd_free(city, car_id, start, end):
    taken = sum(1 for o in S["selfdrive"].values() if o["city"] == city["name"] and o["car_id"] == car_id
                and o["status"] in ("Pending", "Paid") and o["start"] < end and start < o["end"])
    return city["cars"].get(car_id, 0) - taken


def sd_quote(car, city, start, end):
    """Rent per day (weekend days at the premium rate) plus GST in two halves: the lines of Car_Info."""
    days = max(1, math.ceil((end - start).total_seconds() / 86400))
    names = [DAY_NAMES[(start.weekday() + i) % 7] for i in range(days)]
    weekend, regular = [n for n in names if n in ("Sat", "Sun")], [n for n in names if n not in ("Sat", "Sun")]
    base = len(weekend) * car["weekend"] + len(regular) * car["daily"]
    half = base * SD["gst_percent"] / 100.0
    both = city["gst_type"] == "both"
    info = {"Days": str(days), "Weekend_Cost": money(len(weekend) * car["weekend"]),
            "Weekdays_Cost": money(len(regular) * car["daily"]), "Weekddays": ",".join(regular) or "null",
            "Weekenddays": ",".join(weekend) or "null", "Percentage": money(SD["gst_percent"]),
            "Ugst": money(half) if both else "0", "Cgst": money(half), "Type": city["gst_type"],
            "Sgst": "0" if both else money(half)}
    return info, money(base + 2 * half)


def sd_cities(p, r):
    return {"response": [{"city_name": c["name"]} for c in SD["cities"]]}


def sd_car_search(p, r):
    city, (start, end) = sd_city(p.get("city")), sd_period(p)
    if not city or not start:
        return {"lat": "null", "lng": "null", "cars": []}
    name, cars = p.get("car_name", "").strip().lower(), []
    for cid in city["cars"]:
        car = SD_CARS[cid]
        if (name and name != ("%s %s" % (car["brand"], car["model"])).lower()) or sd_free(city, cid, start, end) <= 0:
            continue
        info, total = sd_quote(car, city, start, end)
        token = secrets.token_hex(8)
        S["quotes"][token] = {"car_id": cid, "city": city["name"], "start": start, "end": end, "total": total}
        locs = [{"locid": "0", "location": "Choose Nearest Location"}] + [
            {"locid": l["loc_id"], "location": l["location"]} for l in SD["locations"] if l["city"] == city["name"]]
        cars.append(dict({k: car[k] for k in ("id", "body", "brand", "model", "seats", "transmission", "luggage", "type",
                                              "ldw", "refundable", "km_limit", "after_limit", "modelid")},
                         image=img_url(r, car["image"]), total=total, pkg_id="D" + info["Days"], token=token,
                         location=locs, car_info=info))
    return {"lat": str(city["lat"]), "lng": str(city["lng"]), "cars": cars}


def sd_fleet(p, r):
    city = sd_city(p.get("city"))
    ids = city["cars"] if city else SD_CARS
    return {"Cars": [{"name": "%s %s" % (c["brand"], c["model"]), "daily_price": money(c["daily"]), "hourly_price": c["hourly"],
                      "luggage": c["luggage"], "seats": c["seats"], "type": c["type"], "transmission": c["transmission"],
                      "category": c["category"], "image": img_url(r, c["image"])} for c in (SD_CARS[i] for i in ids)]}


def sd_book(p, r):
    """A booking of a quoted car: pending until the gateway reports payment."""
    u, q = user_of(p.get("cid"), p.get("email")), S["quotes"].get(p.get("token", "").strip())
    loc = next((l for l in SD["locations"] if l["loc_id"] == p.get("loc_id", "").strip()), None)
    if not (u and q and loc and loc["city"] == q["city"]):
        return {"Order_id": "Failure"}
    car = SD_CARS[q["car_id"]]
    amount = money(fnum(q["total"]) + fnum(loc["price"]) + fnum(car["ldw"]) + fnum(car["refundable"]))
    if fnum(p.get("amount")) != fnum(amount) or sd_free(sd_city(q["city"]), car["id"], q["start"], q["end"]) <= 0:
        return {"Order_id": "Failure"}
    oid = next_id("SD")
    address = nz(p.get("address"))
    S["selfdrive"][oid] = dict(order_id=oid, cid=u["cid"], email=u["email_id"], car_id=car["id"], city=q["city"],
                               start=q["start"], end=q["end"], car_name="%s %s" % (car["brand"], car["model"]),
                               pickup_location=address if address != "null" else loc["location"],
                               Picup_datetime=q["start"].strftime("%d-%m-%Y %H:%M"),
                               Drop_datetime=q["end"].strftime("%d-%m-%Y %H:%M"), total_fare=amount,
                               image=car["image"], status="Pending")
    return {"Order_id": oid}


# ---------------------------------------------------------------- chauffeur

PKG_KEYS = {"local": ("package_80", "80 km"), "transfer": ("package_40", "40 km"),
            "outstation": ("Packasge_outstation", "outstation_price")}


def ch_city(v):
    v = (v or "").strip()
    return CH_CITIES.get(v) or next((c for c in CH["cities"] if c["name"].lower() == v.lower()), None)


def ch_base(car, city, r):
    return {"id": car["id"], "car_name": car["car_name"], "pax": car["pax"], "luggage": car["luggage"],
            "category": car["category"], "driver": car["driver"], "car_image": img_url(r, car["image"])}


def ch_pkg(car, city, kind):
    """Package fields with GST (taxes split in two halves; gst_type says which two the app shows)."""
    pk = car.get(kind)
    base_k, total_k = PKG_KEYS[kind]
    if not pk:
        keys = [base_k, total_k, "percentage", "CGST", "SGST", "UGST"] + (
            ["outstation_perdaykm", "outstation_km", "outstation_da", "outstation_night"] if kind == "outstation"
            else ["local_kms", "local_hrs", "local_da"])
        return dict(dict.fromkeys(keys, "null"), gst_type=city["gst_type"])
    tax = pk["base"] * CH["gst_percent"] / 100.0
    d = {base_k: money(pk["base"]), total_k: money(pk["base"] + tax), "percentage": money(CH["gst_percent"]),
         "CGST": money(tax / 2), "SGST": money(tax / 2), "UGST": money(tax / 2), "gst_type": city["gst_type"]}
    if kind == "outstation":
        d.update(outstation_perdaykm=money(pk["perdaykm"]), outstation_km=money(pk["km"]),
                 outstation_da=money(pk["da"]), outstation_night=money(pk["night"]))
    else:
        d.update(local_kms=money(pk["km"]), local_hrs=money(pk["hr"]), local_da=money(pk["da"]))
    return d


def free_units(city, car_id, date):
    """Cars of a model left in a city on a date: paid orders and unpaid ones within the hold time count."""
    hold = time.time() - CH["hold_minutes"] * 60
    taken = sum(1 for o in S["orders"].values() if o["city_id"] == city["id"] and o["car_id"] == car_id
                and o["date"] == date and (o["status"] == "Paid" or (o["status"] == "Pending" and o["created"] > hold)))
    return city["cars"].get(car_id, 0) - taken


def ch_offers(p, kind, r, only=None):
    city, date = ch_city(p.get("city")), pdate(p.get("date"), "%d/%m/%Y")
    if not city or not date or city["available"] != "yes":
        return []
    date = date.strftime("%d/%m/%Y")
    return [dict(ch_base(CARS[cid], city, r), **ch_pkg(CARS[cid], city, kind)) for cid in city["cars"]
            if CARS[cid].get(kind) and (only is None or cid == only) and free_units(city, cid, date) > 0]


def chauffeur_location(p, r):
    return [{"CityName": c["name"], "CityId": c["id"]} for c in CH["cities"]]


def chauffeur_car_data(p, r):
    return {"Chauffeur": ch_offers(p, "local", r)}


def outstation_data(p, r):
    return {"Chauffeur": ch_offers(p, "outstation", r)}


def transfer_car(p, r):
    return {"Chauffeur": ch_offers(p, "transfer", r, only=p.get("car_id", "").strip())}


def chauffeurfleet_car_data(p, r):
    kind = p.get("type", "").strip().lower()
    if kind not in PKG_KEYS:
        return {"Available": "no", "Chauffeur": []}
    offers = ch_offers(p, kind, r)
    name = p.get("car_name", "").strip().lower()
    wanted = [o for o in offers if o["car_name"].lower() == name]
    if wanted:
        return {"Available": "yes", "Chauffeur": wanted}
    category = p.get("car_category", "").strip().lower()
    return {"Available": "no", "Chauffeur": [o for o in offers if o["category"].lower() == category]}


def fleet_car(car, city, r, served):
    d = ch_base(car, city, r)
    del d["id"]
    d.update({"City Id": city["id"] if served else "null", "City Name": city["name"] if served else "null",
              "Available": "yes" if served and city["available"] == "yes" else "no", "Locations": "Yes" if served else "No"})
    for kind in PKG_KEYS:
        d[kind] = [ch_pkg(car, city, kind)]
    return d


def wheels_chauffeur_details(p, r):
    city = ch_city(p.get("city_name"))
    if city:
        return {"Chauffeur": [fleet_car(CARS[c], city, r, True) for c in city["cars"]]}
    # a city not served: the whole fleet, marked so the app shows its city picker
    return {"Chauffeur": [fleet_car(c, CH["cities"][0], r, False) for c in CH["cars"]]}


def book_chauffer(p, r, mode="CCAvenue"):
    u = user_of(p.get("email")) or by_mobile(p.get("mobile"))
    city, car = ch_city(p.get("ServiceCityId")), CARS.get(p.get("VehicleModelId", "").strip())
    date, when = pdate(p.get("PickupDate"), "%d/%m/%Y"), pdate(p.get("PickupTime"), "%H:%M")
    if not (u and city and car and date and when and city["available"] == "yes" and car["id"] in city["cars"]):
        return {"Order_id": "Failure"}
    date, when = date.strftime("%d/%m/%Y"), when.strftime("%H:%M")
    # the package: ServiceTypeId "1" local 8 h/80 km, "2" transfer 4 h/40 km, "3" outstation; else the one whose total the app sends
    totals = {k: ch_pkg(car, city, k)[PKG_KEYS[k][1]] for k in PKG_KEYS if car.get(k)}
    kind = {"1": "local", "2": "transfer", "3": "outstation"}.get(p.get("ServiceTypeId", "").strip())
    kind = kind or next((k for k, t in totals.items() if fnum(t) == fnum(p.get("total_price"))), "local")
    if kind not in totals:
        return {"Order_id": "Failure"}
    for o in S["orders"].values():   # same request again (Volley retry): same order
        if (o["cid"], o["car_id"], o["city_id"], o["date"], o["time"], o["kind"], o["status"]) == \
                (u["cid"], car["id"], city["id"], date, when, kind, "Pending"):
            return {"Order_id": o["order_id"]}
    if free_units(city, car["id"], date) <= 0:
        return {"Order_id": "Failure"}
    oid = next_id("CH")
    S["orders"][oid] = dict({k: nz(v) for k, v in p.items()}, order_id=oid, cid=u["cid"], email=u["email_id"],
                            car_id=car["id"], car_name=car["car_name"], city_id=city["id"], date=date, time=when,
                            kind=kind, amount=totals[kind], status="Pending", payment_mode=mode, created=time.time(),
                            image=car["image"])
    return {"Order_id": oid}


def book_selfcar(p, r):
    return book_chauffer(p, r, mode="Paytm")


# ---------------------------------------------------------------- cab

def cab_fare(b):
    f = CAB["fares"].get(b["category"]) or next(iter(CAB["fares"].values()))
    dist = km(b["pick_lat"], b["pick_lng"], b["drop_lat"], b["drop_lng"]) * CAB["road_factor"]
    minutes = dist / CAB["avg_speed_kmh"] * 60
    km_c, min_c, wait = dist * f["km"], minutes * f["minute"], b.get("wait_min", 0) * f["wait"]
    trip = max(f["min_fare"], f["base_fare"] + km_c + min_c)
    sub = trip + wait + b.get("toll", 0) + b.get("mcd_tax", 0)
    gst = sub * f["gst"] / 100.0
    return {"distance": round(dist, 2), "minutes": round(minutes), "base_fare": f["base_fare"], "km_charges": km_c,
            "minute_charges": min_c, "wait_charges": wait, "trip_fare": round(trip, 2), "sub_total": round(sub, 2),
            "gst": gst, "total": sub + gst}


ACTIVE = ("Pending", "CALL_DRIVER")   # ride statuses the app lets the rider cancel


def drive_minutes(dist_km):
    return max(1, round(dist_km * CAB["road_factor"] / CAB["avg_speed_kmh"] * 60))


def driver_busy(did):
    return any(b["driver_id"] == did and b["status"] in ACTIVE for b in S["cab"].values())


def cab_details(b, r):
    d = DRIVERS.get(b["driver_id"], {})
    eta = drive_minutes(km(d["lat"], d["lng"], b["pick_lat"], b["pick_lng"])) if d else None
    return {"booking_id": b["booking_id"], "driver_id": nz(b["driver_id"]), "driver_name": nz(d.get("name")),
            "reg_token": nz(d and "tok-" + d["id"]), "digit_code": int(b["digit_code"]),
            "estimated_time": "%d mins" % eta if eta is not None else "null", "rating": nz(d.get("rating")),
            "driver_number": nz(d.get("number")), "cab_type": b["cab_type"], "car_model": nz(d.get("car_model")),
            "image": img_url(r, d.get("image")), "cab_number": nz(d.get("cab_number")),
            "driver_lat": nz(d.get("lat")), "driver_lng": nz(d.get("lng"))}


def cab_book(p, r, uid, cid):
    """Find the rider's ongoing booking for the same trip, or book the nearest free driver of the category."""
    pts = [fnum(p.get(k)) for k in ("pick_latitude", "pick_longitude", "drop_latitude", "drop_longitude")]
    category = p.get("category", "").strip()
    if None in pts or category not in CAB["fares"] or not uid:
        return None
    same = lambda b: [round(b[k], 5) for k in ("pick_lat", "pick_lng", "drop_lat", "drop_lng")] == [round(x, 5) for x in pts]
    for b in S["cab"].values():
        if b["uid"] == uid and b["category"] == category and b["status"] in ACTIVE and same(b):
            return b
    free = [d for d in CAB["drivers"] if d["category"] == category and not driver_busy(d["id"])]
    if not free:
        return None
    d = min(free, key=lambda d: km(d["lat"], d["lng"], pts[0], pts[1]))
    bid = next_id("CB")
    b = {"booking_id": bid, "uid": uid, "cid": cid, "category": category, "cab_type": d["cab_type"], "driver_id": d["id"],
         "pick_lat": pts[0], "pick_lng": pts[1], "drop_lat": pts[2], "drop_lng": pts[3], "status": "CALL_DRIVER",
         "booking_time": now_text(), "digit_code": str(1000 + secrets.randbelow(9000)), "wait_min": 0, "toll": 0, "mcd_tax": 0,
         "pickup": nz(p.get("departure")), "dropoff": nz(p.get("destination")), "payment_mode": nz(p.get("payment_mode")),
         "rating": "null", "notes": "null", "reason": "null", "city": nz(p.get("city_name"))}
    S["cab"][bid] = b
    return b


def cab_cancel(bid, reason, uid=None):
    b = S["cab"].get((bid or "").strip())
    if not b or (uid and uid not in (b["uid"], b["cid"])):
        return False, "Booking not found"
    if b["status"] == "Cancelled":
        return True, "Your booking has been cancelled"
    if b["status"] not in ACTIVE:
        return False, "This ride can no longer be cancelled"
    b.update(status="Cancelled", reason=nz(reason))
    return True, "Your booking has been cancelled"


def track_ride(p, r):
    b = S["cab"].get(p.get("booking_id", "").strip())
    keys = ("driver_name", "image", "rating", "cab_type", "cab_number", "car_model")
    d = cab_details(b, r) if b else dict.fromkeys(keys, "null")
    return {"status": "SUCCESS" if b and b["status"] != "Cancelled" else "FAILURE", "booking_status": nz(b and b["status"]),
            "driver_name": d["driver_name"], "driver_image_url": d["image"], "driver_rating": d["rating"],
            "driver_number": nz(d.get("driver_number")),
            "cab_details": {"cab_type": d["cab_type"], "cab_number": d["cab_number"], "car_model": d["car_model"]}}


def booking_cancel_reason(p, r):
    cat = p.get("category", "")
    reasons = CAB["cancel_reasons"]
    return {"cancel_reasons": {cat: reasons.get(cat) or reasons["default"]}}


def booking_cancel(p, r):
    ok, msg = cab_cancel(p.get("booking_id"), p.get("reason"))
    return {"status": "SUCCESS" if ok else "FAILURE", "request_type": msg, "message": msg}


def booking_kaabit(p, r):
    uid = p.get("uid", "").strip()
    if uid in DRIVERS:   # the ride's driver: that driver's ongoing booking for this trip
        b = next((b for b in S["cab"].values() if b["driver_id"] == uid and b["status"] in ACTIVE), None)
        return {"Details": [cab_details(b, r)] if b else []}
    b = cab_book(p, r, uid, uid if uid in S["users"] else "null")
    return {"Details": [cab_details(b, r)] if b else []}


def booking_cancel_kaabit(p, r):
    ok, _ = cab_cancel(p.get("booking_id"), p.get("reason"), p.get("uid", "").strip())
    return {"Response": "True" if ok else "False"}


def history_item(b, r):
    d, f = DRIVERS.get(b["driver_id"], {}), cab_fare(b)
    done = b["status"] == "Completed"
    m = (lambda v: money(v)) if done else (lambda v: "0")
    rating = b["rating"] if b["rating"] != "null" else "0"
    return {"booking_id": b["booking_id"], "driver_name": nz(d.get("name")), "rating": rating,
            "booking_status": b["status"], "image": img_url(r, d.get("image")), "payment_mode": b["payment_mode"],
            "car_model": nz(d.get("car_model")), "booking_time": b["booking_time"], "total": m(f["total"]),
            "pickup_lat": str(b["pick_lat"]), "pickup_lng": str(b["pick_lng"]), "drop_lat": str(b["drop_lat"]),
            "drop_lng": str(b["drop_lng"]), "pickup": b["pickup"], "dropoff": b["dropoff"],
            "ride_completed": "Yes" if done else "No", "wait_charges": m(f["wait_charges"]), "mcd_tax": money(b["mcd_tax"]),
            "toll_tax": money(b["toll"]), "gst": m(f["gst"]), "base_fare": m(f["base_fare"]),
            "minute_charges": m(f["minute_charges"]), "km_charges": m(f["km_charges"]), "trip_fare": m(f["trip_fare"]),
            "sub_total": m(f["sub_total"]), "distance": "%.1f" % f["distance"], "cab_type": b["cab_type"],
            "category": b["category"]}


def user_bookings(p, r):
    cid = p.get("cid", "").strip()
    rides = [b for b in S["cab"].values() if cid and cid in (b["cid"], b["uid"]) and b["status"] in ("Completed", "Cancelled")]
    return {"Response": [history_item(b, r) for b in sorted(rides, key=lambda b: b["booking_time"], reverse=True)]}


def ride_payment(p, r):
    b = S["cab"].get(p.get("booking_id", "").strip())
    if not b:
        return {"Response": [{"pickup": "null", "dropoff": "null", "total": "0", "wait_charges": "No",
                              "trip_fare": 0.0, "sub_total": 0.0}]}
    if b["status"] in ACTIVE:   # the rider pays at the end of the trip: the ride is over
        b["status"] = "Completed"
    f = cab_fare(b)
    return {"Response": [{"pickup": b["pickup"], "dropoff": b["dropoff"], "total": money(f["total"]),
                          "wait_charges": money(f["wait_charges"]) if f["wait_charges"] else "No",
                          "trip_fare": f["trip_fare"], "sub_total": f["sub_total"]}]}


# the cab calls the app makes through Retrofit (Api.java)

def current_booking(p, r):
    u = user_of(p.get("email_id"))
    rides = [b for b in S["cab"].values() if u and u["cid"] in (b["cid"], b["uid"]) and b["status"] in ACTIVE]
    return {"response": [dict(cab_details(b, r), status=b["status"], category=b["category"], pickup=b["pickup"],
                              dropoff=b["dropoff"], pick_lat=str(b["pick_lat"]), pick_lng=str(b["pick_lng"]),
                              drop_lat=str(b["drop_lat"]), drop_lng=str(b["drop_lng"]), booking_time=b["booking_time"],
                              distance="%.1f" % cab_fare(b)["distance"]) for b in rides]}


def rating_details(p, r):
    d = DRIVERS.get(p.get("uid", "").strip())
    if not d:
        return {"Details": []}
    rated = [b for b in S["cab"].values() if b["driver_id"] == d["id"] and b["rating"] != "null"]
    done = sum(1 for b in S["cab"].values() if b["driver_id"] == d["id"] and b["status"] == "Completed")
    stars = [float(d["rating"])] * 10 + [float(b["rating"]) for b in rated]   # seed rating weighs as 10 rides
    notes = [b["notes"] for b in rated if b["notes"] != "null"]
    tag = lambda t: str(sum(1 for n in notes if t in n.lower()))
    return {"Details": [{"total_rides": str(d["rides"] + done), "joining_date": d["joined"],
                         "ratings": "%.1f" % (sum(stars) / len(stars)),
                         "star_service": tag("service"), "great_conversation": tag("conversation"),
                         "expert_navigation": tag("navigation"), "great_amenities": tag("amenities"),
                         "great_attitude": tag("attitude"), "notes": notes}]}


def update_rating(p, r):
    b = S["cab"].get(p.get("booking_id", "").strip())
    stars = fnum(p.get("ratings")) or fnum(p.get("star_rating"))
    if not b or b["status"] != "Completed" or not stars or not 1 <= stars <= 5:
        return {"response": "False", "message": "Only completed rides can be rated (1 to 5)"}
    b.update(rating=str(int(round(stars))), notes=nz(p.get("notes")))
    return {"response": "True", "message": "Thank you for rating your ride"}


def ride_now_new(p, r):
    cid = p.get("cid", "").strip()
    b = cab_book(p, r, cid, cid) if cid in S["users"] else None
    return {"Details": [cab_details(b, r)] if b else []}


def check_cab(p, r):
    pts = [fnum(p.get(k)) for k in ("pick_latitude", "pick_longitude", "drop_latitude", "drop_longitude")]
    out = {}
    for cat, f in CAB["fares"].items():
        if f.get("cab_type", "kaabit") != "kaabit":   # own fleet only; aggregators answer ride_estimate.php
            continue
        if None in pts:
            out[cat] = []
            continue
        e = cab_fare({"category": cat, "pick_lat": pts[0], "pick_lng": pts[1], "drop_lat": pts[2], "drop_lng": pts[3]})
        out[cat] = [{"approx": money(round(e["total"])), "duration": "%d mins" % e["minutes"], "capacity": f["capacity"],
                     "waiting_charge": money(f["wait"]), "base_fare": money(f["base_fare"]), "min_fare": money(f["min_fare"]),
                     "km_charges": money(f["km"]), "toll": money(f["toll"]), "surcharges": money(f["surcharges"])}]
    return out


def ride_estimate(p, r):
    """Aggregator (ola, uber) fare estimates for a trip, from the same fare table."""
    pts = [fnum(p.get(k)) for k in ("pick_latitude", "pick_longitude", "drop_latitude", "drop_longitude")]
    if None in pts:
        return {"estimates": []}
    out = []
    for cat, f in CAB["fares"].items():
        if f.get("cab_type", "kaabit") == "kaabit":
            continue
        t = cab_fare({"category": cat, "pick_lat": pts[0], "pick_lng": pts[1], "drop_lat": pts[2], "drop_lng": pts[3]})["total"]
        low, high = money(math.floor(t * 0.9)), money(math.ceil(t * 1.1))
        if f["cab_type"] == "ola":
            out.append({"cab_type": "ola", "category": cat, "amount_min": low, "amount_max": high,
                        "boarding": [{"cost": money(round(t))}] if cat == "share" else []})
        else:
            out.append({"cab_type": f["cab_type"], "category": cat, "display_name": cat, "product_id": f["product_id"],
                        "low_estimate": low, "high_estimate": high})
    return {"estimates": out}


def check_availability(p, r):
    lat, lng = fnum(p.get("latitude")), fnum(p.get("longitude"))
    if lat is None or lng is None:
        return {"Drivers": []}
    near = sorted((km(d["lat"], d["lng"], lat, lng), d) for d in CAB["drivers"] if not driver_busy(d["id"]))
    return {"Drivers": [{"driver_id": d["id"], "driver_name": d["name"], "category": d["category"], "cab_type": d["cab_type"],
                         "lat": str(d["lat"]), "lng": str(d["lng"]), "distance": "%.1f" % dist,
                         "eta": "%d mins" % drive_minutes(dist)}
                        for dist, d in near if dist <= 10]}


# ---------------------------------------------------------------- wings and notifications

def wing_item(w, r):
    d = {k: v for k, v in w.items() if k not in ("email", "planeimages")}
    d["planeimages"] = [{"image": img_url(r, name), "type": kind} for name, kind in w["planeimages"]]
    return d


def wing_bookings():
    return DATA["wing_bookings"] + list(S["wings"].values())


def selfdrive_bookings():
    return DATA["selfdrive_bookings"] + list(S["selfdrive"].values())


def wing_history(p, r):
    email = p.get("email_id", "").strip().lower()
    rides = [wing_item(w, r) for w in wing_bookings() if email and w["email"].lower() == email]
    return {"response": rides or [""]}   # [""] is what makes the app show its "no rides" view


def wing_fleet(p, r):
    """The aircraft of one air service (all without a service), the places flown from and to, the purposes."""
    service = p.get("service", "").strip().lower()
    keys = ("name", "seats", "descriptionMain", "descriptionOne", "descriptionTwo", "descriptionThree")
    return {"fleet": [dict({k: a[k] for k in keys}, main_image=img_url(r, a["main_image"]))
                      for a in WINGS["fleet"] if service in ("", a["service"].lower())],
            "locations": [{"location": l} for l in WINGS["locations"]], "purposes": WINGS["purposes"]}


def wing_booking(p, r):
    u = user_of(p.get("cid"), p.get("email_id"))
    service, model = p.get("service", "").strip(), p.get("model", "").strip()
    craft = next((a for a in WINGS["fleet"] if a["service"] == service and a["name"] == model), None)
    dep, dest, purpose = p.get("departure", "").strip(), p.get("destination", "").strip(), p.get("purpose", "").strip()
    pax = int(digits(p.get("pax")) or 0)
    pick = pdate("%s %s" % (p.get("pick_date"), p.get("pick_time")), "%d-%m-%Y %H:%M")
    back = nz(p.get("return_date")) != "null"
    ret = pdate("%s %s" % (p.get("return_date"), p.get("return_time")), "%d-%m-%Y %H:%M") if back else None
    fail = lambda m: {"response": "Failure", "message": m}
    if not u:
        return fail("Please sign in again")
    if not craft:
        return fail("This aircraft is not available for %s" % (service or "this service"))
    if dep not in WINGS["locations"] or dest not in WINGS["locations"] or dep == dest:
        return fail("Choose two different places")
    if not 1 <= pax <= int(craft["seats"]):
        return fail("The %s has %s seats" % (model, craft["seats"]))
    if purpose not in WINGS["purposes"]:
        return fail("Choose the purpose of the flight")
    if not pick or pick < datetime.now():
        return fail("Choose a departure from now on")
    if back and (not ret or ret <= pick):
        return fail("The return must come after the departure")
    b = {"email": u["email_id"], "service": service, "departure": dep, "dep_lat": "null", "dep_long": "null",
         "dept_pincode": "null", "destination_id": dest, "dest_lat": "null", "dest_long": "null", "dest_pincode": "null",
         "pax": str(pax), "model": model, "pick_date": pick.strftime("%d-%m-%Y"), "pick_time": pick.strftime("%H:%M"),
         "return_date": ret.strftime("%d-%m-%Y") if ret else "null", "return_time": ret.strftime("%H:%M") if ret else "null",
         "purpose": purpose}
    for w in S["wings"].values():   # same request again (Volley retry): same booking
        if {k: w[k] for k in b} == b:
            return {"response": "Success", "booking_id": w["booking_id"], "status": w["status"]}
    bid = next_id("WG")
    S["wings"][bid] = dict(b, booking_id=bid, booking_time=now_text(), status="Pending",
                           planeimages=[[craft["main_image"], "main"], [WINGS["services"][service], "service"],
                                        [craft["interior_image"], "interior"]])
    return {"response": "Success", "booking_id": bid, "status": "Pending"}


def notification_detail(p, r):
    oid, email = p.get("order_id", "").strip(), p.get("email_id", "").strip().lower()
    return {"response": [wing_item(w, r) for w in wing_bookings()
                         if w["booking_id"] == oid and (not email or w["email"].lower() == email)]}


def notification_detail_wheel(p, r):
    oid, email = p.get("order_id", "").strip(), p.get("email", "").strip().lower()
    for s in selfdrive_bookings():
        if s["order_id"] == oid and (not email or s["email"].lower() == email):
            item = {k: s[k] for k in ("car_name", "pickup_location", "Picup_datetime", "Drop_datetime", "total_fare")}
            return {"response": [dict(item, image=img_url(r, s["image"]))]}
    o = S["orders"].get(oid)   # chauffeur orders are car bookings too
    if o and (not email or o["email"].lower() == email):
        where = ", ".join(o.get(k, "null") for k in ("flat", "street", "locality", "city") if o.get(k, "null") != "null")
        return {"response": [{"car_name": o["car_name"], "pickup_location": nz(where),
                              "Picup_datetime": "%s %s" % (o["date"], o["time"]),
                              "Drop_datetime": "null", "total_fare": o["amount"], "image": img_url(r, o["image"])}]}
    return {"response": []}


# ---------------------------------------------------------------- payments (billing: never succeeds here)

def find_order(oid):
    oid = (oid or "").strip()
    selfdrive = next((s for s in selfdrive_bookings() if s["order_id"] == oid), None)
    return S["orders"].get(oid) or S["cab"].get(oid) or selfdrive


def payment(p, r):
    """The app reports a payment result; only the gateway's own record could confirm it, and none is paid."""
    o = find_order(p.get("order_id"))
    if not o:
        return {"response": "Failure"}
    report = {k: nz(p.get(k)) for k in ("email", "status", "type", "payment_mode")}
    S["payments"].setdefault(o.get("order_id") or o.get("booking_id"), []).append(dict(report, time=now_text(), source="app"))
    if o.get("status") == "Paid":
        return {"response": "Success"}
    if report["status"].lower() == "cancel" and o.get("status") == "Pending" and "order_id" in o:
        o["status"] = "Cancelled"      # a cancelled payment gives the chauffeur car back
        return {"response": "Cancelled"}
    return {"response": "Failure"}


def generate_checksum(p, r):
    params = {k: v for k, v in p.items() if k != "CHECKSUMHASH"}
    msg = "|".join(params[k] for k in sorted(params)).encode("utf-8")
    digest = base64.b64encode(hmac.new(SECRET, msg, hashlib.sha256).digest()).decode()
    return {"CHECKSUMHASH": digest, "ORDER_ID": nz(p.get("ORDER_ID"))}


def rsa_keypair(bits=1024):
    def prime(n):
        while True:
            c = secrets.randbits(n) | (3 << (n - 2)) | 1   # top two bits set: n has the full length
            if all(pow(a, c - 1, c) == 1 for a in (2, 3, 5, 7, 11, 13, 17, 19, 23, 29, 31, 37)) and math.gcd(c - 1, 65537) == 1:
                return c
    pp, q = prime(bits // 2), prime(bits // 2)
    n, e = pp * q, 65537
    return n, e, pow(e, -1, (pp - 1) * (q - 1))


def der(tag, body):
    n = len(body)
    ln = bytes([n]) if n < 128 else bytes([0x80 | ((n.bit_length() + 7) // 8)]) + n.to_bytes((n.bit_length() + 7) // 8, "big")
    return bytes([tag]) + ln + body


def der_int(x):
    return der(0x02, x.to_bytes(x.bit_length() // 8 + 1, "big"))


RSA_N, RSA_E, RSA_D = rsa_keypair()
RSA_PUBLIC = base64.b64encode(der(0x30, der(0x30, der(0x06, bytes.fromhex("2a864886f70d010101")) + b"\x05\x00")
                                  + der(0x03, b"\x00" + der(0x30, der_int(RSA_N) + der_int(RSA_E))))).decode()


def get_rsa(p, r):
    oid = nz(p.get("order_id"))
    S["payments"].setdefault(oid, []).append({"status": "Initiated", "source": "gateway", "time": now_text()})
    return RSA_PUBLIC.encode(), "text/plain; charset=utf-8"


def rsa_decrypt(text):
    """PKCS#1 v1.5 decryption of the web view's enc_val (amount=..&currency=..) with this run's key."""
    try:
        m = pow(int.from_bytes(base64.b64decode(re.sub(r"\s", "", text.replace(" ", "+"))), "big"), RSA_D, RSA_N)
        blob = m.to_bytes((RSA_N.bit_length() + 7) // 8, "big")
        return dict(parse_qsl(blob[blob.index(b"\x00", 2) + 1:].decode("utf-8"))) if blob[:2] == b"\x00\x02" else {}
    except (ValueError, TypeError):
        return {}


def init_trans(p, r):
    """The card gateway's page: it reads the order (enc_val), declines it and posts the outcome on to the merchant's
    redirect_url, whose page the app's web view reads."""
    info = dict(p, **rsa_decrypt(p.get("enc_val", "")))
    oid, amount = nz(info.get("order_id")), nz(info.get("amount"))
    S["payments"].setdefault(oid, []).append({"status": "Declined", "source": "gateway", "amount": amount, "time": now_text()})
    attr = lambda v: v.replace("&", "&amp;").replace('"', "&quot;").replace("<", "&lt;")
    page = ('<html><body onload="document.forms[0].submit()"><form method="post" action="%s">'
            '<input type="hidden" name="order_id" value="%s"><input type="hidden" name="order_status" value="Failure">'
            '<input type="hidden" name="amount" value="%s"></form></body></html>'
            % (attr(nz(p.get("redirect_url"))), attr(oid), attr(amount)))
    return page.encode("utf-8"), "text/html; charset=utf-8"


def response_handler(p, r):
    oid = nz(p.get("order_id"))
    page = ("<html><head><title>Payment</title></head><body><center><h2>Transaction Declined!</h2>"
            "<table><tr><td>order_id</td><td>%s</td></tr><tr><td>order_status</td><td>Failure</td></tr>"
            "<tr><td>amount</td><td>%s</td></tr></table><p>No amount has been charged.</p></center></body></html>"
            % (oid.replace("<", "&lt;"), nz(p.get("amount")).replace("<", "&lt;")))
    return page.encode("utf-8"), "text/html; charset=utf-8"


# ---------------------------------------------------------------- chat, maps

def send_message(p, r):
    phone, msg = p.get("phoneNo", "").strip(), p.get("msg", "")
    if not phone or not msg.strip():
        return {"response": "Error"}
    t = now_text()
    S["chat"].append({"phone": phone, "msg": msg, "user": nz(p.get("user")), "time": t})
    return {"response": t}


def places_matching(text, both_ways=False):
    t = (text or "").strip().lower()
    if not t:
        return []
    return [pl for pl in DATA["places"] if t in pl["name"].lower() or t in pl["address"].lower()
            or (both_ways and pl["name"].lower() in t)]


def geocode(p, r):
    """Places by name (address=...), or the place nearest a point (latlng=lat,lng), with their address parts."""
    at = [fnum(v) for v in p.get("latlng", "").split(",")]
    if len(at) == 2 and None not in at:
        found = sorted(DATA["places"], key=lambda pl: km(at[0], at[1], pl["lat"], pl["lng"]))[:1]
    else:
        found = places_matching(p.get("address"), both_ways=True)
    return {"results": [{"formatted_address": pl["address"], "geometry": {"location": {"lat": pl["lat"], "lng": pl["lng"]}},
                         "name": pl["name"], "locality": pl["locality"], "city": pl["city"], "state": pl["state"]}
                        for pl in found], "status": "OK" if found else "ZERO_RESULTS"}


def staticmap(p, r):
    m = re.fullmatch(r"(\d+)x(\d+)", p.get("size", ""))
    w, h = (min(int(m.group(1)), 640), min(int(m.group(2)), 640)) if m else (400, 180)
    return png(max(w, 1), max(h, 1), (0xE8, 0xE4, 0xD8)), "image/png"


def places_search(p, r):
    return {"results": [{"name": pl["name"], "address": pl["address"], "lat": pl["lat"], "lng": pl["lng"]}
                        for pl in places_matching(p.get("q"))]}


def image(name):
    data = S["images"].get(name)
    if data is not None:
        return data, "image/png" if data[:4] == b"\x89PNG" else "image/jpeg"
    if name in SEEDED_IMAGES:   # reference pictures (cars, aircraft, drivers): a plain tile per name
        return png(160, 100, hashlib.md5(name.encode()).digest()[:3]), "image/png"
    return None


SEEDED_IMAGES = set(re.findall(r'"([\w.-]+\.png)"', json.dumps(DATA)))


# ---------------------------------------------------------------- test/host hooks (outside the app)

def hook_outbox(p, r):
    """What a user would read on their phone or in their mailbox."""
    to = p.get("to", "").strip().lower()
    def hit(m):
        t = m["to"].lower()
        if "@" in to:
            return t == to
        d = digits(to)
        return len(d) >= 6 and "@" not in t and (d == t or d.endswith(t) or t.endswith(d))
    return {"messages": [dict(m) for m in S["outbox"] if hit(m)]}


def hook_verify(p, r):
    """The link in the verification mail."""
    u = by_email(p.get("email"))
    if not u:
        return {"response": "False", "message": "Unknown or outdated e-mail address"}
    u["email_verified"] = "Yes"
    return {"response": "True", "message": "Your e-mail address %s is verified" % u["email_id"]}


# ---------------------------------------------------------------- routing and HTTP

ROUTES = {
    "services/login.php": login, "services/signup.php": signup, "services/check_verify.php": check_verify,
    "services/resend_mail.php": resend_mail, "services/verify_email_cid.php": verify_email_cid,
    "services/mobile_signup.php": mobile_signup, "services/resend_otp.php": resend_otp,
    "services/check_number.php": check_number, "services/forgot_password.php": forgot_password,
    "services/validate_number.php": validate_number, "services/social_login.php": social_login,
    "services/update_mobile_number.php": update_mobile_number, "services/mobile_otp.php": mobile_otp,
    "services/update_number_new.php": update_number, "services/otps.php": otps, "services/otp.php": otp,
    "services/update_email.php": update_email, "services/check_email.php": check_email,
    "services/update_profile.php": update_profile, "services/update_pic.php": update_pic,
    "services/change_password.php": change_password, "services/view_document.php": view_document,
    "services/document_upload.php": document_upload, "services/apply_wheelercard.php": apply_wheelercard,
    "services/country_code.php": country_code, "services/country_list.php": country_list,
    "services/chauffeur_location.php": chauffeur_location, "services/chauffeur_car_data.php": chauffeur_car_data,
    "services/outstation_data.php": outstation_data, "services/transfer_car.php": transfer_car,
    "services/chauffeurfleet_car_data.php": chauffeurfleet_car_data,
    "services/wheels_chauffeur_details.php": wheels_chauffeur_details,
    "services/book_chauffer.php": book_chauffer, "services/book_selfcar.php": book_selfcar,
    "services/track_ride.php": track_ride, "services/booking_cancel_reason.php": booking_cancel_reason,
    "services/booking_cancel.php": booking_cancel, "services/booking_kaabit.php": booking_kaabit,
    "services/booking_cancel_kaabit.php": booking_cancel_kaabit,
    "services/ride_estimate.php": ride_estimate, "services/wing_history.php": wing_history,
    "services/wing_fleet.php": wing_fleet, "services/wing_booking.php": wing_booking,
    "services/notification_detail.php": notification_detail,
    "services/notification_detail_wheel.php": notification_detail_wheel,
    "services/payment.php": payment, "services/paytm/generateChecksum.php": generate_checksum,
    "services/android_cc/GetRSA.php": get_rsa, "services/android_cc/ccavResponseHandler.php": response_handler,
    "transaction/initTrans": init_trans,
    "services/get_loc_price.php": get_loc_price, "services/check_range.php": check_range,
    "services/selfdrive_cities.php": sd_cities, "services/selfdrive_car_search.php": sd_car_search,
    "services/selfdrive_fleet.php": sd_fleet, "services/book_selfdrive.php": sd_book,
    "cab_services/user_bookings.php": user_bookings, "cab_services/ride_payment.php": ride_payment,
    "cab_services/current_booking_new.php": current_booking, "cab_services/rating_details.php": rating_details,
    "cab_services/update_rating_new.php": update_rating, "cab_services/ride_now_new.php": ride_now_new,
    "cab_services/check_cab.php": check_cab,
    "cab_services/check_availability": check_availability,
    "esstel/crm/golbollivechat/send_message.php": send_message,
    "maps/api/geocode/json": geocode, "maps/api/staticmap": staticmap, "places/search": places_search,
    "outbox": hook_outbox, "verify": hook_verify,
}


JSON_TYPE = "application/json; charset=utf-8"
NOT_FOUND = b'{"response":"Not Found"}'


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "WheelsNWingsReplacement/1.0"

    def read_body(self):
        if "chunked" in self.headers.get("Transfer-Encoding", "").lower():
            out = b""
            while True:
                n = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if n == 0:
                    self.rfile.readline()
                    return out
                out += self.rfile.read(n)
                self.rfile.readline()
        return self.rfile.read(int(self.headers.get("Content-Length") or 0))

    def params(self, query, body):
        p = dict(parse_qsl(query, keep_blank_values=True, encoding="utf-8"))
        ctype = self.headers.get("Content-Type", "")
        if body and "multipart" not in ctype:
            m = re.search(r"charset=([\w-]+)", ctype, re.I)
            p.update(parse_qsl(body.decode("latin-1"), keep_blank_values=True, encoding=m.group(1) if m else "latin-1"))
        return p

    def answer(self, status, body, ctype):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(body)

    def handle_any(self):
        url = urlsplit(self.path)
        path = url.path.strip("/")
        body = self.read_body() if self.command == "POST" else b""
        self.host = self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port
        if path.startswith("images/"):
            with LOCK:
                img = image(path[len("images/"):])
            return self.answer(200, *img) if img else self.answer(404, NOT_FOUND, JSON_TYPE)
        fn = ROUTES.get(path)
        if not fn:
            return self.answer(404, NOT_FOUND, JSON_TYPE)
        try:
            p = self.params(url.query, body)
            with LOCK:
                out = fn(p, self)
        except Exception:   # a server bug must still not look like an HTTP failure to the app
            traceback.print_exc()
            out = {"response": "Error"}
        if isinstance(out, tuple):
            return self.answer(200, *out)
        self.answer(200, json.dumps(out, ensure_ascii=False).encode("utf-8"), JSON_TYPE)

    do_GET = do_POST = do_HEAD = handle_any

    def log_message(self, fmt, *args):
        sys.stderr.write("%s %s\n" % (self.log_date_time_string(), fmt % args))


def seed():
    for u in DATA["users"]:
        new_user(**u)
    for b in DATA["cab_bookings"]:
        d = DRIVERS[b["driver_id"]]
        S["cab"][b["booking_id"]] = dict({"uid": b["cid"], "cab_type": d["cab_type"], "notes": "null", "reason": "null",
                                          "city": "null", "digit_code": str(1000 + secrets.randbelow(9000))}, **b)


def main():
    ap = argparse.ArgumentParser(description="Replacement backend of the Wheels & Wings app")
    ap.add_argument("--port", type=int, default=8099)
    port = ap.parse_args().port
    seed()
    srv = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    srv.daemon_threads = True
    print("Wheels & Wings replacement server on http://127.0.0.1:%d/" % port, flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
